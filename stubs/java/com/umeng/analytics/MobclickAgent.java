/*
 * Stand-in for the analytics SDK (no registry serves it): an event is only written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        // This stub only writes the event to the log, unlike the analytics SDK, which records it
        // for upload.
        Log.i("MobclickAgent", context.getPackageName() + " event: " + event);
    }
}
