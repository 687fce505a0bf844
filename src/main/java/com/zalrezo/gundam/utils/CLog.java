/*
 * Thin static wrappers that send a debug line to logcat or standard output, or show a short toast,
 * with no filtering of their own.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/***
 * 调试输出
 */
public class CLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void sysout(String msg) {
        System.out.println(msg);
    }

    public static void toastSysShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
