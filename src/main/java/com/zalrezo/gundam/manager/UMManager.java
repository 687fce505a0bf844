/*
 * Passes a named event and its context to MobclickAgent for counting; the singleton holds no state
 * of its own.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/***
 * 统计事件
 */
public class UMManager {
    private static UMManager instance;

    public static UMManager getInstance() {
        if (instance == null) {
            instance = new UMManager();
        }
        return instance;
    }

    public void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
