/*
 * A read-only holder for the newest build's version number and download address. Without setters,
 * it is filled only by reflection-based mapping.
 */
package com.dalsator.bean;

/**
 * 最新版本信息
 */
public class AppVersionBean {
    private int versionCode;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
