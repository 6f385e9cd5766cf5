/*
 * Formats the current moment with a caller-given SimpleDateFormat pattern in the default locale,
 * building a new formatter on every call.
 */
package com.dalsator.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 按 pattern 格式化当前时间
     */
    public static String getCurrentDataTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
