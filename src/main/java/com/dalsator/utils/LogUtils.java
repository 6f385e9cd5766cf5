/*
 * Writes info-level log lines under the tag url or result. Each message is the description, a
 * colon and the value.
 */
package com.dalsator.utils;

import android.util.Log;

/**
 * 请求地址和返回结果日志
 */
public class LogUtils {

    public static void showUrl(String desc, String url) {
        Log.i("url", desc + ": " + url);
    }

    public static void showResult(String desc, String result) {
        Log.i("result", desc + ": " + result);
    }
}
