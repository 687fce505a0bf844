/*
 * Opens the phone login page from a given context; the settings page's exit row uses it when
 * nobody is logged in.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.activity.LoginPhoneActivity;

public class IntentUtil {
    /*** 打开手机登录页面 */
    public static void toLoginPhoneActivity(Context context) {
        context.startActivity(new Intent(context, LoginPhoneActivity.class));
    }
}
