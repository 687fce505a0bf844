/*
 * Update details parsed from JSON. The class is Serializable, so a found update can be saved in
 * the activity's state bundle and survive recreation.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/***
 * 版本更新信息，服务器的版本在 oUpdate 中
 */
public class UpdateInfo implements Serializable {
    private int versionCode;
    private String versionName;
    private String url;
    private String content;
    private UpdateInfo oUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public UpdateInfo getOUpdate() {
        return oUpdate;
    }
}
