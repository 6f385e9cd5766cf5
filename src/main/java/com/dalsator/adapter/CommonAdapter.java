/*
 * A list adapter backed by the caller's own list. Each row inflates mLayoutId once and keeps a
 * CommonViewHolder as the row view's tag. Recycled rows reuse that holder, and each row is bound
 * through the subclass's setViewData.
 */
package com.dalsator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：子类在 setViewData 中绑定每行数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mList;
    private final int mLayoutId;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        // The list is kept by reference, so callers change it in place and then call
        // notifyDataSetChanged, as HomeFragment does.
        mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent only supplies
            // the layout parameters.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            convertView.setTag(new CommonViewHolder(convertView));
        }
        // Runs for recycled rows too, so setViewData must set every view it uses, or the values
        // from an earlier item stay on screen.
        setViewData(position, (CommonViewHolder) convertView.getTag(), mList.get(position));
        return convertView;
    }

    public abstract void setViewData(int position, CommonViewHolder holder, T bean);
}
