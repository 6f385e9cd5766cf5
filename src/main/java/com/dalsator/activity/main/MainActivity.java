/*
 * Hosts the app's main screen: a bottom navigation bar whose home and my tabs swap two lazily
 * created fragments in one content container, while the friend tab opens a separate activity
 * instead. On creation it starts location, styles the bar, builds two hint dialogs and requests
 * the latest app version. The network callback passes the parsed version bean through the base
 * class's mCommonHandler, and messageCallBack decides whether to show the update dialog. Both
 * dialogs share one callback that tells them apart by reference, and mPosition remembers the last
 * fragment tab so onResume can reselect it.
 */
package com.dalsator.activity.main;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.dalsator.activity.accounts.LoginActivity;
import com.dalsator.activity.car.AddCarActivity;
import com.dalsator.activity.home.SocialCFriendActivity;
import com.dalsator.activity.home.VoiceActivity;
import com.dalsator.base.BaseActivity;
import com.dalsator.bean.AppVersionBean;
import com.dalsator.fragment.HomeFragment;
import com.dalsator.fragment.MyFragment;
import com.dalsator.info.ApkInfo;
import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.service.UpdateService;
import com.dalsator.sharedPreferences.SPAccounts;
import com.dalsator.sharedPreferences.SPSettings;
import com.dalsator.utils.GsonUtils;
import com.dalsator.utils.LocationUtil;
import com.dalsator.utils.VerifyUtils;
import com.dalsator.widget.BottomNavigationViewHelper;
import com.dalsator.widget.CommonHintDialog;
import com.dalsator.widget.CommonToast;

public class MainActivity extends BaseActivity {
    /**
     * An intent carrying this action, delivered to the running activity, opens the login screen
     * and closes this one.
     */
    public static final String ACTION_LOGOUT = "logout";

    private BottomNavigationView mBottomNavigationView;
    /**
     * Last fragment tab shown, 0 for home and 2 for my; onResume uses it to reselect the matching
     * navigation item.
     */
    private int mPosition = 0;
    /**
     * Created on first use in showFragment and afterwards only hidden or shown, so it keeps its
     * state across tab switches.
     */
    private Fragment mHomeFragment;
    private Fragment mYuyinFragment;
    private Fragment mCheYouFragement;
    private Fragment mSocialFragment;
    private Fragment mMyFragment;
    private CommonHintDialog mCommonHintDialog;

    //点击监听事件
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {//点击哪个页签，显示哪个Fragment
            boolean result = false;

            // Returning true marks the tapped item as selected; the friend case also returns true
            // although it starts an activity rather than showing a fragment.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showFragment(0);
                    result = true;
                    break;
                case R.id.navigation_friend:
                    startActivity(new Intent(MainActivity.this,SocialCFriendActivity.class));
                    result = true;
                    break;
                case R.id.navigation_my:
                    showFragment(2);
                    result = true;
                    break;
            }
            return result;
        }
    };
    private AppVersionBean mAppVersionBean;
    //网络监听
    private OkHttpWrapper.HttpResultCallBack mHttpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {

        @Override
        public void httpResultCallBack(int tag, String message, int percent) {
            // Only the version response is handled here; the parsed bean travels as msg.obj
            // through mCommonHandler so the dialog decision happens in messageCallBack.
            if (tag == HttpApi.TAG_GET_APP_VERSION) {
                AppVersionBean appVersionBean = GsonUtils.jsonToBean(message, AppVersionBean.class);

                mCommonHandler.obtainMessage(tag, appVersionBean).sendToTarget();
            }
        }
    };
    private CommonHintDialog mDeviceBindDialog;
    /**
     * Each character of this string becomes its own one-character string in the pose_title array
     * sent to VoiceActivity.
     */
    private static String CARD_DATA_STRING = "111111111111111111111111";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //初始化定位功能
        LocationUtil.getInstance(this).startLocation(false);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The action may be null, so equals is called on the constant to avoid a
        // NullPointerException.
        String action = intent.getAction();

        if (ACTION_LOGOUT.equals(action)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    //点击语音功能
    private void toVoiceActivity() {
        // An empty saved carDId means no vehicle is bound, so the bind dialog offering
        // AddCarActivity is shown instead of opening voice.
        if (VerifyUtils.isNull(SPAccounts.getString("carDId", ""))) {
            mDeviceBindDialog.show();
        } else {
            // A string of n characters yields an n-element array whose i-th entry is the i-th
            // character.
            char[] chars = CARD_DATA_STRING.toCharArray();
            String[] str = new String[chars.length];// 使用对应的解析
            for (int i = 0; i < chars.length; i++) {
                str[i] = chars[i] + "";
            }

            Bundle bd = new Bundle();
            bd.putStringArray("pose_title", str);
            startActivity(new Intent(this, VoiceActivity.class).putExtras(bd));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any other mPosition value reselects nothing.
        if (mPosition == 0) {
            mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
        } else if (mPosition == 2) {
            mBottomNavigationView.setSelectedItemId(R.id.navigation_my);
        }
    }

    private void init() {
        mBottomNavigationView = findViewById(R.id.navigation);

        // The first state set is the negated checked attribute, so it matches unchecked items;
        // colours at the same index apply, black when unchecked and blue-green when checked.
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        final int[] colors = new int[]{
                getResources().getColor(R.color.txt_black),
                getResources().getColor(R.color.blue_green),
        };
        ColorStateList csl = new ColorStateList(states, colors);
        mBottomNavigationView.setItemTextColor(csl);
        mBottomNavigationView.setItemIconTintList(csl);

        BottomNavigationViewHelper.disableShiftMode(mBottomNavigationView);
        mBottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // mCommonHintCallBack is a field initializer, so it already exists when init() runs from
        // onCreate.
        mCommonHintDialog = new CommonHintDialog(this, "发现新版本，是否更新？", "是", "否", mCommonHintCallBack);
        mDeviceBindDialog = new CommonHintDialog(this, "未添加车辆,是否添加？", "是", "否", mCommonHintCallBack);

        // The reply arrives in mHttpResultCallBack and ends in messageCallBack.
        HttpApi.getInstance().getAppVersion(mHttpResultCallBack);
    }

    private void showFragment(int postion) {
        if (postion >= 0 || postion <= 2) {
            // Every created fragment is hidden first and only the chosen one is shown, all within
            // one transaction committed at the end.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (mHomeFragment != null) {
                transaction.hide(mHomeFragment);
            }

            if (mMyFragment != null) {
                transaction.hide(mMyFragment);
            }

            switch (postion) {
                case 0:
                    // Added to the container only once; later calls just show the existing
                    // instance.
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                        transaction.add(R.id.ll_content, mHomeFragment);
                    }

                    mPosition = 0;

                    transaction.show(mHomeFragment);
                    break;
                case 1:
                    // Position 1 has no fragment; it re-shows the last fragment position in a new
                    // call and returns without committing this transaction.
                    showFragment(mPosition);
                    return;
                case 2:
                    if (mMyFragment == null) {
                        mMyFragment = new MyFragment();
                        transaction.add(R.id.ll_content, mMyFragment);
                    }

                    mPosition = 2;

                    transaction.show(mMyFragment);
                    break;
            }

            transaction.commit();
        }
    }

    private CommonHintDialog.CommonHintCallBack mCommonHintCallBack = new CommonHintDialog.CommonHintCallBack() {

        @Override
        public void commonHintCallBack(CommonHintDialog commonHintDialog, boolean isOk) {
            // Dialogs are compared by reference, so each field must keep the instance created in
            // init().
            if (commonHintDialog == mCommonHintDialog) {
                if (isOk) {
                    // Resetting the stored time to 0 clears the three-day wait checked in
                    // messageCallBack.
                    SPSettings.put("hintUpdateTimeMillis", 0L);

                    Intent service = new Intent(MainActivity.this, UpdateService.class);
                    // mAppVersionBean is set in messageCallBack before this dialog is shown there,
                    // so it is available when the user answers.
                    service.putExtra("api", mAppVersionBean.getDownloadUrl());
                    startService(service);
                    CommonToast.show("正在后台更新");
                } else {
                    // Declining stores the current time, so the prompt is suppressed for the next
                    // three days.
                    SPSettings.put("hintUpdateTimeMillis", System.currentTimeMillis());
                }
            } else if (commonHintDialog == mDeviceBindDialog) {
                if (isOk) {
                    startActivity(new Intent(MainActivity.this, AddCarActivity.class));
                }
            }
        }
    };

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);

        if (msg.what == HttpApi.TAG_GET_APP_VERSION) {
            mAppVersionBean = (AppVersionBean) msg.obj;

            // The prompt needs a newer server version code, more than 259200000 ms (3 × 24 × 3600
            // × 1000, three days) since the last decline, and no running update; e.g. declined at
            // time T, a check at T plus two days is skipped, while a stored 0 passes the time
            // test.
            long currentTimeMillis = System.currentTimeMillis();

            // 上次提示后三天内不再提示
            if (mAppVersionBean.getVersionCode() > ApkInfo.VERSION_CODE
                    && currentTimeMillis - SPSettings.getLong("hintUpdateTimeMillis", 0L) > 259200000L
                    && !UpdateService.sIsUpdating) {
                mCommonHintDialog.show();
            }
        }
    }
}
