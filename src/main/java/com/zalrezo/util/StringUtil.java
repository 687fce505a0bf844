/*
 * Looks up a string resource by id through the given context.
 */
package com.zalrezo.util;

import android.content.Context;

public class StringUtil {
    public static String StrForResId(Context context, int resId) {
        return context.getString(resId);
    }
}
