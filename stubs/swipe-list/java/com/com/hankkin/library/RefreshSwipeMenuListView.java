// Stand-in for the swipe-menu list library, written for this project (no registry serves it).
package com.com.hankkin.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a refresh header (child 0, so data position p is list position p + 1), pull-down
 * refresh at the top (header or first row shown), load-more when the last row is shown, and a
 * swipe-left menu on each row.
 */
public class RefreshSwipeMenuListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int PULL_DISTANCE = 60;
    private static final int SWIPE_DISTANCE = 40;

    private TextView mHeader;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnRefreshListener mOnRefreshListener;
    private boolean mLoading;
    private int mLoadMoreCount = -1; // data count when onLoadMore was last called
    private int mOpenPosition = -1; // data position whose menu is shown
    private float mDownX, mDownY;
    private int mDownPosition;
    private boolean mPullable, mSwiped;

    public RefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setPadding(0, 20, 0, 20);
        mHeader.setText("下拉刷新");
        addHeaderView(mHeader, null, false);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Ends a refresh or a load-more.
     */
    public void complete() {
        mLoading = false;
        mHeader.setText("下拉刷新");
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY) - getHeaderViewsCount();
                mPullable = getFirstVisiblePosition() <= getHeaderViewsCount(); // the header or the first row shows
                mSwiped = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!mSwiped && dx < -SWIPE_DISTANCE && Math.abs(dy) < Math.abs(dx) / 2
                        && mDownPosition >= 0 && mDownPosition < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                    mSwiped = true;
                    // In this stub a swipe shows the menu at once, by making the row's strip
                    // visible beside the content, with no slide animation. The library's
                    // swipe-menu list instead slides the row content aside with a scroller to
                    // reveal the menu behind it.
                    showMenu(mDownPosition);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mPullable && dy > PULL_DISTANCE && !mLoading && mOnRefreshListener != null) {
                        mLoading = true;
                        mLoadMoreCount = -1;
                        mHeader.setText("正在刷新...");
                        mOnRefreshListener.onRefresh();
                    }
                    if (mSwiped) { // a swipe is not a tap on the row
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        boolean handled = super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return handled;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the menu of one data position (-1: none) and hides any other.
     */
    private void showMenu(int position) {
        mOpenPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RowView) {
                RowView row = (RowView) getChildAt(i);
                if (row.strip != null) {
                    row.strip.setVisibility(row.position == mOpenPosition ? VISIBLE : GONE);
                }
            }
        }
    }

    /**
     * A row: the caller's view and, at its right, the menu strip (GONE until swiped).
     */
    private static class RowView extends LinearLayout {
        int position;
        SwipeMenu menu;
        LinearLayout strip;

        RowView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }
    }

    /**
     * Wraps the caller's adapter: each row is a RowView, and the last row starts a load-more.
     */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowView row = convertView instanceof RowView ? (RowView) convertView : new RowView(getContext());
            View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            View content = mAdapter.getView(position, old, parent);
            if (content != old) {
                if (old != null) {
                    row.removeView(old);
                }
                row.addView(content, 0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            if (row.strip == null && mMenuCreator != null) {
                buildStrip(row);
            }
            row.position = position;
            if (row.strip != null) {
                row.strip.setVisibility(position == mOpenPosition ? VISIBLE : GONE);
            }
            final int count = getCount();
            if (position == count - 1 && !mLoading && count != mLoadMoreCount && mOnRefreshListener != null) {
                mLoadMoreCount = count;
                mLoading = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        mOnRefreshListener.onLoadMore();
                    }
                });
            }
            return row;
        }

        private void buildStrip(final RowView row) {
            row.menu = new SwipeMenu(getContext());
            mMenuCreator.create(row.menu);
            row.strip = new LinearLayout(getContext());
            for (int i = 0; i < row.menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = row.menu.getMenuItems().get(i);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setBackground(item.getBackground());
                tv.setText(item.getTitle());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                tv.setTextColor(item.getTitleColor());
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenu(-1);
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
                        }
                    }
                });
                row.strip.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            row.addView(row.strip, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
