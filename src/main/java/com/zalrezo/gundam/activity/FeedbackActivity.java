/*
 * Puts the title bar 反馈给我们 on the page when it is created. The settings page's feedback row starts
 * this page, and the bar's back finishes it once the ripple ends.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;

import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.view.ActionBarFactory;

/***
 * 反馈界面：the feedback form itself is not part of this program, only its title bar.
 */
public class FeedbackActivity extends BaseLocalActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActionBarFactory().initActionbarForUnRight(this, "反馈给我们", null);
    }
}
