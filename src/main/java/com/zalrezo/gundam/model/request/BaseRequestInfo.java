/*
 * Builds the shared query string for every request from the app's own package name and installed
 * version code, both read once when the object is created.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.utils.UpDateVersionUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/***
 * 请求的公共参数
 */
public class BaseRequestInfo {
    private String packageName = BaseApplication.getInstance().getPackageName();
    private int versionCode = UpDateVersionUtil.getPackageVersionCode(BaseApplication.getInstance(), packageName);

    public String toPrames() throws UnsupportedEncodingException {
        // For package a.b at version 3 this gives packageName=a.b&versionCode=3; only the name
        // needs URL encoding.
        return "packageName=" + URLEncoder.encode(packageName, "UTF-8") + "&versionCode=" + versionCode;
    }
}
