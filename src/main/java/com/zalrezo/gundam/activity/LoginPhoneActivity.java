/*
 * Stand-in for the phone sign-in screen: sign-in is not rebuilt, so this page only shows its title
 * bar, whose back closes it.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;

import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.view.ActionBarFactory;

/**
 * Started by IntentUtil.toLoginPhoneActivity, which the settings page's exit row calls when no
 * user is logged in.
 */
public class LoginPhoneActivity extends BaseLocalActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same bar builder as the feedback page, with the title 手机登录 and null passed as
        // the title-tap listener.
        new ActionBarFactory().initActionbarForUnRight(this, "手机登录", null);
    }
}
