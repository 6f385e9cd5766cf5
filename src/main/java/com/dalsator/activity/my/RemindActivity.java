/*
 * Lists the reminder messages of one category in a pull-to-refresh, load-more list with
 * swipe-to-delete; callers pass the category and title as intent extras. Pages fetched by
 * HttpApi.getRemind are appended to mRows, which backs mRowAdapter. Each reply passes through
 * mHttpResultCallBack, then a handler message into messageCallBack, which updates the list, the
 * empty hint and the selected/total counter. An edit mode toggled from the title menu shows check
 * marks and a bulk-delete bar; a confirmed bulk delete sends the checked ids joined by commas and
 * reloads page one once it succeeds. A swipe delete removes a single row after its animation ends.
 */
package com.dalsator.activity.my;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.hankkin.library.RefreshSwipeMenuListView;
import com.com.hankkin.library.SwipeMenu;
import com.com.hankkin.library.SwipeMenuCreator;
import com.com.hankkin.library.SwipeMenuItem;
import com.dalsator.adapter.CommonAdapter;
import com.dalsator.adapter.CommonViewHolder;
import com.dalsator.base.BaseActivity;
import com.dalsator.base.BaseApplication;
import com.dalsator.bean.RemindBean;
import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.utils.ConvertUtils;
import com.dalsator.utils.GsonUtils;
import com.dalsator.widget.CommonHintDialog;
import com.dalsator.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：提醒消息
 */
public class RemindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys for the category id and for the title, which appears both in the title bar
     * and on every row.
     */
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_TITLE = "title";

    private RefreshSwipeMenuListView mRefreshSwipeMenuListView;
    private ImageView iv_allSelect;//全选
    private TextView tv_num;//(选中数量/总数)
    private TextView tv_rightMenu;//编辑、取消
    /**
     * Page number for the next getRemind call; reset to 1 whenever mRows is cleared and increased
     * before each load-more request.
     */
    private int mPage = 1;
    private int mCategoryId;//消息类别id(0:其他 1:电子围栏 2:车辆提醒 3:通知消息)
    /**
     * The adapter reads this on every bind, so a change shows only after notifyDataSetChanged.
     */
    private boolean mIsShowCheck; //是否显示选择项
    /**
     * Passed to mRowAdapter when it is constructed; this activity only ever changes the list in
     * place.
     */
    private List<RemindBean.Row> mRows = new ArrayList<>();
    private String mTitle;//标题
    /**
     * Total count from the latest list reply, shown as the denominator in tv_num; local deletes do
     * not change it.
     */
    private int mTotal;
    private CommonHintDialog mDelHintDialog;//删除提示对话框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        // The dialog reports to mCommonHintCallBack, which runs the bulk delete only when the user
        // confirms.
        mDelHintDialog = new CommonHintDialog(this, "确定要删除这些信息吗？", "确定", "取消", mCommonHintCallBack);
        mRefreshSwipeMenuListView = findViewById(R.id.mRefreshSwipeMenuListView);

        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing category extra becomes -1; it matches no logo case in the adapter and is still
        // sent to getRemind.
        mCategoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, -1);
        setTitle(mTitle);
        mRefreshSwipeMenuListView.setAdapter(mRowAdapter);
        mRefreshSwipeMenuListView.setOnRefreshListener(mOnRefreshListener);
        mRefreshSwipeMenuListView.setMenuCreator(mSwipeMenuCreator);
        mRefreshSwipeMenuListView.setOnMenuItemClickListener(mOnMenuItemClickListener);
        iv_allSelect = findViewById(R.id.iv_allSelect);
        // The all-select view keeps its state as a Boolean tag, which must be set before the first
        // click casts it.
        iv_allSelect.setTag(false);
        iv_allSelect.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);

        tv_rightMenu = findViewById(R.id.tv_rightMenu);
        tv_rightMenu.setVisibility(View.VISIBLE);
        tv_rightMenu.setText("编辑");
        tv_rightMenu.setOnClickListener(this);

        tv_num = findViewById(R.id.tv_num);
        mCommonLoadDialog.show();
        HttpApi.getInstance().getRemind(mHttpResultCallBack, mCategoryId, mPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_check://单选
                // The adapter tags each check view with its row, so the toggle changes the model
                // and the redraw follows from it.
                RemindBean.Row row = (RemindBean.Row) v.getTag();
                row.setCheck(!row.isCheck());
                mRowAdapter.notifyDataSetChanged();
                showSelectNum();
                break;
            case R.id.tv_rightMenu://编辑、取消
                // The menu label itself holds the edit-mode state. Entering edit mode clears every
                // check and resets the all-select tag; leaving it hides the bar but keeps the
                // checks.
                if ("编辑".equals(tv_rightMenu.getText())) {
                    mIsShowCheck = true;
                    tv_rightMenu.setText("取消");
                    findViewById(R.id.ll_del).setVisibility(View.VISIBLE);
                    findViewById(R.id.v_del).setVisibility(View.VISIBLE);
                    iv_allSelect.setTag(false);
                    iv_allSelect.setImageResource(R.mipmap.ic_rb_false);

                    for (RemindBean.Row r : mRows) {
                        r.setCheck(false);
                    }
                } else {
                    mIsShowCheck = false;
                    tv_rightMenu.setText("编辑");
                    findViewById(R.id.ll_del).setVisibility(View.GONE);
                    findViewById(R.id.v_del).setVisibility(View.GONE);
                }
                mRowAdapter.notifyDataSetChanged();
                showSelectNum();
                break;
            case R.id.iv_allSelect://全选、全部取消
                boolean b;
                // Flips the stored Boolean and applies it to every row loaded so far, together
                // with the matching icon.
                if ((boolean) iv_allSelect.getTag()) {
                    b = false;
                } else {
                    b = true;
                }
                iv_allSelect.setTag(b);

                if (b) {
                    for (RemindBean.Row r : mRows) {
                        r.setCheck(true);
                    }
                    iv_allSelect.setImageResource(R.mipmap.ic_rb_true);
                } else {
                    for (RemindBean.Row r : mRows) {
                        r.setCheck(false);
                    }
                    iv_allSelect.setImageResource(R.mipmap.ic_rb_false);
                }
                mRowAdapter.notifyDataSetChanged();
                showSelectNum();
                break;
            case R.id.tv_delete://删除
                mDelHintDialog.show();
                break;
        }
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        switch (msg.what) {
            case HttpApi.TAG_GET_REMIND:
                mRefreshSwipeMenuListView.complete();
                showSelectNum();
                mRowAdapter.notifyDataSetChanged();
                // The hint and the list swap visibility by adapter count, so an empty result shows
                // the hint in place of the list.
                findViewById(R.id.tv_hint).setVisibility(mRowAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                mRefreshSwipeMenuListView.setVisibility(mRowAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                break;
            case HttpApi.TAG_DEL_REMIND_LIST://删除成功
                mCommonLoadDialog.show();
                // The dialog callback already cleared mRows and set mPage to 1, so this reload
                // rebuilds the list from page one.
                HttpApi.getInstance().getRemind(mHttpResultCallBack, mCategoryId, mPage);
                break;
        }
    }

    private CommonHintDialog.CommonHintCallBack mCommonHintCallBack = new CommonHintDialog.CommonHintCallBack() {
        @Override
        public void commonHintCallBack(CommonHintDialog commonHintDialog, boolean isOk) {
            if (isOk) {
                // Checked ids are joined with a trailing comma that is cut off before sending;
                // with rows 5 and 9 checked, "5,9," goes out as "5,9". With nothing checked, no
                // request is sent and edit mode stays on.
                StringBuilder sb = new StringBuilder();
                for (RemindBean.Row ro : mRows) {
                    if (ro.isCheck()) {
                        sb.append(ro.getId() + ",");
                    }
                }
                if (sb.length() < 1) {
                    CommonToast.show("请选择要删除的消息");
                } else {
                    String ids = sb.toString();
                    ids = ids.substring(0, ids.length() - 1);
                    tv_rightMenu.setText("编辑");
                    findViewById(R.id.ll_del).setVisibility(View.GONE);
                    findViewById(R.id.v_del).setVisibility(View.GONE);
                    mIsShowCheck = false;
                    // The list is emptied before the delete request, so the reload that follows a
                    // successful delete appends to an empty list.
                    mPage = 1;
                    mRows.clear();
                    mRowAdapter.notifyDataSetChanged();
                    HttpApi.getInstance().delRemindList(mHttpResultCallBack, ids);
                }
            }
        }
    };

    /**
     * 显示选中数量和总数
     */
    private void showSelectNum() {
        // Counts the checked rows among those loaded; with 3 of 20 checked and a total of 45, it
        // shows (3/45).
        int selectNum = 0;
        for (RemindBean.Row r : mRows) {
            if (r.isCheck()) {
                selectNum++;
            }
        }
        tv_num.setText("(" + selectNum + "/" + mTotal + ")");
    }

    /**
     * mRows is declared above, so it is already set when this field initializer passes it to the
     * adapter.
     */
    private CommonAdapter<RemindBean.Row> mRowAdapter = new CommonAdapter<RemindBean.Row>(BaseApplication.getContext(), mRows, R.layout.item_remind) {
        @Override
        public void setViewData(int position, CommonViewHolder viewHolder, RemindBean.Row bean) {
            ImageView iv_check = viewHolder.getView(R.id.iv_check);
            ImageView iv_logo = viewHolder.getView(R.id.iv_logo);
            TextView tv_title = viewHolder.getView(R.id.tv_title);
            TextView tv_time = viewHolder.getView(R.id.tv_time);
            TextView tv_content = viewHolder.getView(R.id.tv_content);

            iv_check.setImageResource(bean.isCheck() ? R.mipmap.ic_rb_true : R.mipmap.ic_rb_false);
            // Visibility follows mIsShowCheck on every bind, so entering or leaving edit mode also
            // updates recycled row views.
            iv_check.setVisibility(mIsShowCheck ? View.VISIBLE : View.GONE);

            // onClick reads this tag to find which row object was tapped.
            iv_check.setTag(bean);
            iv_check.setOnClickListener(RemindActivity.this);
            tv_title.setText(mTitle);
            tv_time.setText(bean.getCreateTime());
            tv_content.setText(bean.getContent());
            // The logo depends on the activity's category, not on the row, so every row in one
            // list shows the same logo.
            switch (mCategoryId) {
                case 0://其他消息
                    iv_logo.setImageResource(R.mipmap.ic_other_remind);
                    break;
                case 1://电子围栏
                    iv_logo.setImageResource(R.mipmap.ic_electronic_fence);
                    break;
                case 2://车辆提醒
                    iv_logo.setImageResource(R.mipmap.ic_car_remind);
                    break;
                case 3://公告通知
                    iv_logo.setImageResource(R.mipmap.ic_notice_remind);
                    break;
            }
        }
    };

    private RefreshSwipeMenuListView.OnRefreshListener mOnRefreshListener = new RefreshSwipeMenuListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh drops the loaded rows and restarts at page 1 before the request, so the
            // reply is appended to an empty list.
            mPage = 1;
            mRows.clear();
            mRowAdapter.notifyDataSetChanged();
            HttpApi.getInstance().getRemind(mHttpResultCallBack, mCategoryId, mPage);
        }

        @Override
        public void onLoadMore() {
            // The pre-increment sends the next page and keeps it in mPage; after page 1 has
            // loaded, load more requests page 2.
            HttpApi.getInstance().getRemind(mHttpResultCallBack, mCategoryId, ++mPage);
        }
    };

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // Each row gets one red delete item, 80 dp wide; the click listener ignores the item
            // index.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.txt_red)));
            deleteItem.setWidth((int) ConvertUtils.dpToPx(80));
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(16);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        }
    };

    private RefreshSwipeMenuListView.OnMenuItemClickListener mOnMenuItemClickListener = new RefreshSwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
            // Finds the on-screen child for the swiped row so it can animate; only a row that is
            // currently visible has such a child.
            final View v = mRefreshSwipeMenuListView.getChildAt(position + 1 - mRefreshSwipeMenuListView.getFirstVisiblePosition());
            Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.list_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The server delete goes out when the animation starts, using the position
                    // captured at the click; the local row is removed only when the animation
                    // ends.
                    HttpApi.getInstance().delRemind(mHttpResultCallBack, mRows.get(position).getId());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.cancel();
                    // Drops the row from the backing list; mTotal and the counter text are left
                    // unchanged.
                    mRows.remove(mRows.get(position));
                    mRowAdapter.notifyDataSetChanged();
                }
            });
            v.startAnimation(animation);
        }
    };

    private OkHttpWrapper.HttpResultCallBack mHttpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String result, int progress) {
            if (checkResult(tag, result)) {
                switch (tag) {
                    case HttpApi.TAG_GET_REMIND://提醒列表
                        // mTotal is refreshed from every page reply, including load-more pages.
                        mTotal = GsonUtils.jsonToBean(result, RemindBean.class).getTotal();
                        List<RemindBean.Row> rows = GsonUtils.jsonToBean(result, RemindBean.class).getRows();
                        // A reply with no rows list sends no handler message, so messageCallBack's
                        // list update does not run for it.
                        if (rows != null) {
                            mRows.addAll(rows);
                            mCommonHandler.sendEmptyMessage(tag);
                        }
                        break;
                    case HttpApi.TAG_DEL_REMIND_LIST://删除成功
                        // delRemindList reports under this tag; delRemind reports under
                        // TAG_DEl_REMIND, and its row is dropped when the animation ends.
                        mCommonHandler.sendEmptyMessage(tag);
                        break;
                }
            }
        }
    };
}
