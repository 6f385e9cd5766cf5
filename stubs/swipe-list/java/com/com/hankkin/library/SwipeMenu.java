// Stand-in for the swipe-menu list library, written for this project (no registry serves it).
package com.com.hankkin.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu.
 */
public class SwipeMenu {

    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
