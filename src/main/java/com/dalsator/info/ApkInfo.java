package com.dalsator.info;

/**
 * 本应用版本信息（与清单的 versionCode 一致）
 */
public class ApkInfo {
    public static final int VERSION_CODE = 1;
}
