// Stand-in for the swipe-menu list library, written for this project (no registry serves it).
package com.com.hankkin.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: background, width in px, title, title size in sp and colour.
 */
public class SwipeMenuItem {

    private Drawable mBackground;
    private int mWidth;
    private String mTitle;
    private int mTitleSize = 14;
    private int mTitleColor = Color.BLACK;

    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }
}
