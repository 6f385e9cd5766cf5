/*
 * Caches one row's child views by id, so findViewById runs once per id for each row.
 */
package com.dalsator.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的控件缓存，作为 convertView 的 tag
 */
public class CommonViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public CommonViewHolder(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            // An id that is not found stores null, and SparseArray.get returns null for it again,
            // so later calls search again.
            mViews.put(id, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }
}
