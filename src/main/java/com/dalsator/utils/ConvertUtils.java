/*
 * Converts dp to pixels with the application's screen density; for example, 10 dp at density 2.0
 * gives 20.0.
 */
package com.dalsator.utils;

import com.dalsator.base.BaseApplication;

/**
 * 单位转换
 */
public class ConvertUtils {

    public static float dpToPx(int dp) {
        return dp * BaseApplication.getContext().getResources().getDisplayMetrics().density;
    }
}
