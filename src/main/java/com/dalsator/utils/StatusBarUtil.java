/*
 * Makes an activity's content extend behind a transparent status bar, and moves a view down by the
 * status bar height so it is not covered. Both methods do nothing below API 19. immersive uses a
 * transparent bar colour from API 21 and the translucent flag on API 19 and 20. setPaddingSmart is
 * meant to be applied to the top view after immersive.
 */
package com.dalsator.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtil {

    /**
     * 内容延伸到透明状态栏下
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // The translucent flag must be off on API 21 and above, because it overrides the
            // colour set by setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
            // insets fixed.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 给 view 增加状态栏高度的顶部内边距
     */
    public static void setPaddingSmart(Activity activity, View view) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        int height = 0;
        // Looks up the framework's status_bar_height dimension by name. If it is absent, resId is
        // 0 and height stays 0, so the view is left unchanged.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height is grown, so the view keeps its content area; MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) are skipped. For example, a 48 px bar under a 24 px status
        // bar becomes 72 px.
        if (lp != null && lp.height > 0) {
            lp.height += height;
        }
        // Each call adds the height again, so applying it twice to one view doubles the offset.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
