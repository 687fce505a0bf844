/*
 * Reads and writes boolean and string values in one private preferences file named gundam. The
 * file is reached through the application instance, so these methods work only after
 * BaseApplication.onCreate.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrezo.gundam.application.BaseApplication;

public class SharepreferenceUtils {
    private static SharedPreferences getSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences("gundam", Context.MODE_PRIVATE);
    }

    public static boolean getSharedPreferencesToBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void setSharePreferencesToBoolean(String key, boolean value) {
        // commit writes synchronously, so a read straight afterwards, as the tests do, sees the
        // new value.
        getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    public static String getSharedPreferencesToString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void setSharePreferencesToString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).commit();
    }
}
