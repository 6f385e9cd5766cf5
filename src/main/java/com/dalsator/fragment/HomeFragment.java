/*
 * The home tab. Creating the view wires the query button to WebActivity and binds the news
 * ListView to mInfos through a CommonAdapter. It then asks HttpApi for the news list. The reply
 * arrives on an OkHttp thread, where it is parsed and then posted to mHandler, which replaces
 * mInfos and refreshes the adapter on the main thread. Tapping a row opens WebInformationActivity
 * for that item.
 */
package com.dalsator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.activity.main.WebActivity;
import com.dalsator.activity.main.WebInformationActivity;
import com.dalsator.adapter.CommonAdapter;
import com.dalsator.adapter.CommonViewHolder;
import com.dalsator.bean.social.InfoMationInfo;
import com.dalsator.bean.social.InfoMationListBean;
import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：违章查询、资讯列表
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * This is the same list the adapter reads, so it is changed only on the main thread, each
     * change is followed by notifyDataSetChanged, and onItemClick indexes it by position.
     */
    private List<InfoMationInfo> mInfos = new ArrayList<>();
    private CommonAdapter<InfoMationInfo> mNewsAdapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.tv_illegalQuery).setOnClickListener(this);

        // The adapter is rebuilt with each view, but mInfos survives in the field, so a recreated
        // view shows the old rows until the new reply arrives.
        mNewsAdapter = new CommonAdapter<InfoMationInfo>(getActivity(), mInfos, R.layout.item_news) {
            @Override
            public void setViewData(int position, CommonViewHolder holder, InfoMationInfo bean) {
                TextView tv_newsTitle = holder.getView(R.id.tv_newsTitle);
                TextView tv_newsNum = holder.getView(R.id.tv_newsNum);
                tv_newsTitle.setText(bean.getTitle());
                // For likeNum 3 and readNum 10 this shows "点赞 3    阅读 10".
                tv_newsNum.setText("点赞 " + bean.getLikeNum() + "    阅读 " + bean.getReadNum());
            }
        };
        ListView lv_news = view.findViewById(R.id.lv_news);
        lv_news.setAdapter(mNewsAdapter);
        lv_news.setOnItemClickListener(this);

        // Sent each time the view is created, and the reply can arrive after the fragment is
        // detached, which the isAdded check below handles.
        HttpApi.getInstance().getInfomationList("1", mHttpResultCallBack);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_illegalQuery://违章查询
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra(WebActivity.EXTRA_URL, WebActivity.getIllegalQueryUrl())
                        .putExtra(WebActivity.EXTRA_TITLE, "违章查询"));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added to this list, so position indexes mInfos directly.
        InfoMationInfo info = mInfos.get(position);
        // Passes the URL and id separately and also the whole item, which works because
        // InfoMationInfo is Serializable.
        startActivity(new Intent(getActivity(), WebInformationActivity.class)
                .putExtra(WebInformationActivity.EXTRA_URL, info.getUrl())
                .putExtra(WebInformationActivity.EXTRA_TITLE, "资讯详情")
                .putExtra("InfoMationInfo", info)
                .putExtra(WebInformationActivity.EXTRA_ID, info.getId()));
    }

    //资讯列表，回调在网络线程，交给主线程显示
    private OkHttpWrapper.HttpResultCallBack mHttpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String result, int percent) {
            // Any other tag, including the TAG_NET_ERR and TAG_REQ_ERR that OkHttpWrapper sends on
            // failure, is ignored, so the list stays as it was.
            if (tag == HttpApi.TAG_SOCIAL_INFOMATION_LIST) {
                // Parsed on the network thread so the main thread only copies rows; bean may be
                // null, which the check below covers.
                final InfoMationListBean bean = GsonUtils.jsonToBean(result, InfoMationListBean.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached between the reply and this task. A
                        // reply with null rows leaves the old list, while an empty rows list
                        // clears it.
                        if (isAdded() && bean != null && bean.getRows() != null) {
                            // Clear then addAll replaces the rows rather than appending them, so
                            // repeated replies do not duplicate items.
                            mInfos.clear();
                            mInfos.addAll(bean.getRows());
                            mNewsAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    };
}
