/*
 * Makes every tab of a BottomNavigationView always show its label, and turns off horizontal item
 * translation, so tabs stay in place when one is selected.
 */
package com.dalsator.widget;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * 底部导航栏：每个页签都显示文字，不做位移动画
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
