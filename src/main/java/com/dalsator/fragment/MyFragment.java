/*
 * The "My" tab. Creating the view gives each row in ROW_IDS this fragment as its click listener,
 * and onClick maps the clicked id to a screen. The four message rows share RemindActivity, each
 * passing its own category number and title through toRemind.
 */
package com.dalsator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsator.activity.my.PersonalInfoActivity;
import com.dalsator.activity.my.RemindActivity;
import com.dalsator.activity.recharge.RechargeBigActivity;
import com.dalsator.activity.recharge.RechargeBigNewActivity;
import com.dalsator.main.R;

/**
 * 我的：个人信息、消息、流量设置、服务周期
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Each id here must exist in fragment_my, or findViewById returns null and setting the
     * listener throws.
     */
    private static final int[] ROW_IDS = {R.id.tv_personalInfo, R.id.tv_otherRemind, R.id.tv_electronicFence,
            R.id.tv_carRemind, R.id.tv_noticeRemind, R.id.tv_flowSet, R.id.tv_servicePeriod};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        for (int id : ROW_IDS) {
            // Every id in ROW_IDS needs a matching case in onClick; an id without one is clicked
            // with no effect.
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personalInfo:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.tv_otherRemind:
                // The numbers 0 to 3 are passed to RemindActivity unchanged as EXTRA_CATEGORY_ID,
                // with the row's title as EXTRA_TITLE.
                toRemind(0, "其他消息");
                break;
            case R.id.tv_electronicFence:
                toRemind(1, "电子围栏");
                break;
            case R.id.tv_carRemind:
                toRemind(2, "车辆提醒");
                break;
            case R.id.tv_noticeRemind:
                toRemind(3, "公告通知");
                break;
            case R.id.tv_flowSet:
                startActivity(new Intent(getActivity(), RechargeBigActivity.class));
                break;
            case R.id.tv_servicePeriod:
                startActivity(new Intent(getActivity(), RechargeBigNewActivity.class));
                break;
        }
    }

    /**
     * Opens RemindActivity for one message category with the given number and title.
     */
    private void toRemind(int categoryId, String title) {
        startActivity(new Intent(getActivity(), RemindActivity.class)
                .putExtra(RemindActivity.EXTRA_CATEGORY_ID, categoryId)
                .putExtra(RemindActivity.EXTRA_TITLE, title));
    }
}
