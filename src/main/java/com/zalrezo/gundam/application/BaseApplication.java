/*
 * Keeps the running Application in a static instance that preference and version helpers reach
 * through getInstance, and loads the stored login when the app starts.
 */
package com.zalrezo.gundam.application;

import android.app.Application;
import android.content.Context;

import com.zalrezo.gundam.manager.LoginManager;

import java.io.File;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initParams, because reading the login goes through SharepreferenceUtils,
        // which needs getInstance.
        instance = this;
        initParams();
    }

    /***
     * 初始化应用参数：读取保存的登录信息
     */
    public void initParams() {
        LoginManager.getInstance().readLoginInfo();
    }

    /***
     * 安装包下载目录
     */
    public String getAppInstallPath(Context context) {
        // Appends apk to the app's external files folder, so /x/files becomes /x/files/apk; the
        // update test looks for downloaded packages here.
        return new File(context.getExternalFilesDir(null), "apk").getPath();
    }
}
