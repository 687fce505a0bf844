/*
 * Returns the current display width and height in pixels from the context's resources; these
 * values change with orientation.
 */
package com.zalrezo.util;

import android.content.Context;

public class ScreenUtil {
    public static int getCurrentScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getCurrentScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
