/*
 * Answers version questions through the package manager: the name or code of any installed
 * package, whether the server's code is higher than this app's, and whether the default package is
 * installed.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.UpdateInfo;

public class UpDateVersionUtil {
    /*** 默认版本的包名 */
    public static final String FENGWO_DEFAULT_PACKAGE = "com.zalrezo.fengwo";

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed maps to null, which the methods below turn into ""
            // or 0.
            return null;
        }
    }

    public static String getPackageVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    public static int getPackageVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // Returns 0 when the package is missing.
        return info == null ? 0 : info.versionCode;
    }

    /***
     * 服务器版本号大于当前安装的版本号时有新版本
     */
    public static boolean isNewVersionAvailable(UpdateInfo info) {
        BaseApplication app = BaseApplication.getInstance();
        // The comparison is strictly greater: a server code of 2 over an installed 1 counts as
        // new, while 1 over 1 does not.
        return info.getVersionCode() > getPackageVersionCode(app, app.getPackageName());
    }

    /***
     * 是否已安装默认版本
     */
    public static boolean haveFengWoDefaultVersion(Context context) {
        // Any installed package with this name counts; its version is not checked.
        return getPackageInfo(context, FENGWO_DEFAULT_PACKAGE) != null;
    }
}
