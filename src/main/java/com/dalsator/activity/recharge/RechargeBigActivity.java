/*
 * Shows the data-plan screen for the device whose id is stored under carDId. Each resume requests
 * RATEOFFLOW_INFORMATION, and the reply is parsed in httpResultCallBack into obj. The tag is then
 * posted to mCommonHandler so messageCallBack can fill the expiry text, total flow, remaining flow
 * and wave level. The WiFi switch icon is shown only for the WIFI-OBD box type; tapping it opens a
 * confirm dialog whose answer sends an open or close command, and a successful SET_WIFI_PASSWORD
 * reply flips biaoshi and the icon. The password field, its show/hide toggle and the hotspot name
 * derived from carDId are set up once in initView.
 */
package com.dalsator.activity.recharge;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalsator.base.BaseActivity;
import com.dalsator.bean.PublishBean;
import com.dalsator.bean.RechargeBigBean;
import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.sharedPreferences.SPAccounts;
import com.dalsator.widget.CircleView;
import com.dalsator.widget.CommonHintDialog;
import com.dalsator.widget.CommonToast;
import com.squareup.picasso.Picasso;

public class RechargeBigActivity extends BaseActivity implements View.OnClickListener ,OkHttpWrapper.HttpResultCallBack {
    /**
     * Tracks whether the WiFi is treated as on. It is set from the remaining flow in
     * messageCallBack and flipped after each successful open or close reply, and onClick reads it
     * to choose the dialog wording.
     */
    boolean biaoshi;
    /**
     * True while the password field is masked; initView starts it masked, so the first tap on
     * img_big_psd reveals the text.
     */
    boolean isChecked = true;
    private ImageView mHuanhui;
    private RechargeBigBean.ObjBean obj;
    private TextView recharge_title;
    private ImageView recharge_off_on;
    private PublishBean publishBean;
    private CommonHintDialog mWifiHintDialog;

    /**
     * 圆圈控件
     */
    private CircleView mCv;

    private TextView power;
    private SeekBar mSeekBar;
    private double max;
    private TextView recharge_time;
    private TextView tv_sb_bianhao;
    private TextView tv_wifi_name;
    private EditText tv_wifi_psd;
    private TextView tv_wifi_mm;
    private TextView tv_wifi_tishi;
    private ImageView img_big_psd;
    private Button mBut;
    /**
     * max, end, v and min hold the total, used and remaining flow and the remaining fraction from
     * the latest reply. Because they are fields, a reply without both month values leaves v at its
     * last value (0 before any reply), and that value still decides the switch state in
     * messageCallBack.
     */
    private double end = 0;
    private double v = 0;
    private double min = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_big);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from SetUpWifi or RateOfFlowBlockActivity requests
        // the flow data again.
        initData();
    }

    private void initData() {

        // Without a stored carDId no request is made and the load dialog is not shown, so the view
        // keeps its initial values.
        if (!TextUtils.isEmpty(SPAccounts.getString("carDId", ""))) {
            mCommonLoadDialog.show();
            HttpApi.getInstance().RateOfFlowInformation(this, SPAccounts.getString("carDId", ""));
        }
    }

    private void initView() {
        recharge_title = findViewById(R.id.recharge_title);
        mHuanhui = findViewById(R.id.recharge_huanhui);
        recharge_off_on = findViewById(R.id.recharge_off_on);
        recharge_title.setText("流量设置");
        mHuanhui.setOnClickListener(this);
        recharge_off_on.setOnClickListener(this);

        /*
        圆圈
         */
        mCv = findViewById(R.id.wave_view);
        // Half level is a placeholder until messageCallBack sets the real remaining fraction.
        mCv.setmWaterLevel(0.5f);
        mCv.startWave();
        power = findViewById(R.id.power);
        //状态栏颜色，API>=21才支持
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(0xFF0000FF);
        }
        recharge_time = findViewById(R.id.recharge_time);
        tv_sb_bianhao = findViewById(R.id.tv_sb_bianhao);
        tv_wifi_name = findViewById(R.id.tv_wifi_name);
        tv_wifi_psd = findViewById(R.id.tv_wifi_psd);
        tv_wifi_mm = findViewById(R.id.tv_wifi_mm);
        tv_wifi_tishi = findViewById(R.id.tv_wifi_tishi);
        img_big_psd = findViewById(R.id.img_big_psd);
        mBut = findViewById(R.id.but_recharge_big);
        tv_wifi_mm.setOnClickListener(this);
        tv_wifi_psd.setOnClickListener(this);
        img_big_psd.setOnClickListener(this);
        mBut.setOnClickListener(this);
        //WiFi盒子才显示WiFi开关
        if ("WIFI-OBD".equals(SPAccounts.getString("obdType", ""))) {
            recharge_off_on.setVisibility(View.VISIBLE);
        } else {
            recharge_off_on.setVisibility(View.GONE);
        }

        // The field starts masked to match isChecked being true, and it shows the factory default
        // password from the hint text.
        tv_wifi_psd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tv_wifi_psd.setText("88888888");
        String carDId = SPAccounts.getString("carDId", "");
        if (!TextUtils.isEmpty(carDId)) {
            // The hotspot name is YHBB plus the last four characters of carDId, so an id ending in
            // 5678 yields YHBB5678, while the full id goes to tv_sb_bianhao.
            String lastFour = carDId.substring(carDId.length() - 4, carDId.length());
            tv_sb_bianhao.setText(carDId);
            tv_wifi_name.setText("YHBB" + lastFour);
        } else {
            tv_wifi_name.setText("--");
            tv_sb_bianhao.setText("--");
        }

        tv_wifi_tishi.setText("提示：\n" + "星拓智能盒子的WiFi热点名称为：YHBB****,出厂时密码为88888888");
    }

    @Override
    protected void onDestroy() {
        // stopWave pairs with startWave in initView and runs before the reference is cleared.
        mCv.stopWave();
        mCv = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recharge_huanhui:
                finish();
                break;
            case R.id.recharge_off_on:
                // hint is kept in a field because the dialog callback compares it later to pick
                // the command; with biaoshi true the dialog offers 关闭, otherwise 开启.
                hint = biaoshi == true ? "关闭" : "开启";
                mWifiHintDialog = new CommonHintDialog(RechargeBigActivity.this, "确定" + hint + "WiFi吗？", "确定", "取消", mCommonHintCallBack);
                mWifiHintDialog.show();
                break;
            case R.id.img_big_psd:
                if (isChecked) {
                    //默认是隐藏密码的
                    tv_wifi_psd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isChecked = false;
                    Picasso.with(this).load(R.mipmap.my_wifi_show).into(img_big_psd);

                } else {
                    tv_wifi_psd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isChecked = true;
                    Picasso.with(this).load(R.mipmap.my_wifi_psd).into(img_big_psd);

                }
                break;
            case R.id.tv_wifi_mm:
                startActivity(new Intent(this,SetUpWifi.class));
                break;
            case R.id.but_recharge_big:
                startActivity(new Intent(this, RateOfFlowBlockActivity.class));
                break;
        }
    }

    /**
     * Only a confirmed dialog sends a request, and the hint chosen at click time decides between
     * the close and open commands.
     */
    private CommonHintDialog.CommonHintCallBack mCommonHintCallBack = new CommonHintDialog.CommonHintCallBack() {
        @Override
        public void commonHintCallBack(CommonHintDialog commonHintDialog, boolean isOK) {
            if (isOK) {
                if ("关闭".equals(hint)) {
                    mCommonLoadDialog.show();
                    // The password endpoint also carries the open and close commands, with a null
                    // password. Its reply is handled as SET_WIFI_PASSWORD.
                    HttpApi.getInstance().setWifiPassword(RechargeBigActivity.this, "YL-WIFI-CLOSE", null);
                } else if ("开启".equals(hint)) {
                    mCommonLoadDialog.show();
                    HttpApi.getInstance().setWifiPassword(RechargeBigActivity.this, "YL-WIFI-OPEN", null);
                }
            }
        }
    };
    private String hint;

    @Override
    public void httpResultCallBack(int tag, String result, int progress) {
        // RATEOFFLOW_INFORMATION skips checkResult and is parsed regardless. Other tags continue only when
        // checkResult returns true, and only then is the load dialog dismissed.
        if (tag == HttpApi.RATEOFFLOW_INFORMATION || checkResult(tag,result)){
            mCommonLoadDialog.dismiss();
            if (tag == HttpApi.RATEOFFLOW_INFORMATION) {
                Gson gson = new Gson();
                RechargeBigBean rechargeBean = gson.fromJson(result, RechargeBigBean.class);
                obj = rechargeBean.getObj();
                // The parsed bean is handed off through mCommonHandler, and the views are updated
                // only in messageCallBack; a null obj there makes it skip every update.
                mCommonHandler.sendEmptyMessage(tag);
            } else if (tag == HttpApi.SET_WIFI_PASSWORD) {
                Gson gson = new Gson();
                publishBean = gson.fromJson(result, PublishBean.class);
                mCommonHandler.sendEmptyMessage(tag);
            }
        }
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        if (msg.what == HttpApi.RATEOFFLOW_INFORMATION) {
            if (obj != null) {
                //当前流量有效期
                if (!TextUtils.isEmpty(obj.getExpireTime())) {
                    recharge_time.setText("当前流量有效期：" + obj.getExpireTime());
                } else {
                    recharge_time.setText("当前流量有效期：-- M");
                }
                //当前总流量
                if (!TextUtils.isEmpty(obj.getPackageTotalTransfer())) {
                   mCv.setFlowleft("总流量：" + obj.getPackageTotalTransfer() + "M");
                } else {
                    mCv.setFlowleft("总流量：-- M");
                }
                //剩余流量
                if (!TextUtils.isEmpty(obj.getMonthTotalTransfer()) && !TextUtils.isEmpty(obj.getMonthUsedTransfer())) {

                     // A month total of 1024 and used of 256 give v = 768.0, shown as 剩余流量 then
                     // 768.0M because a double is concatenated, and a level of 768/1024 = 0.75. A
                     // total of 0 or less sets the level to 0 instead of dividing.
                     max = Double.parseDouble(obj.getMonthTotalTransfer());
                     end = Double.parseDouble(obj.getMonthUsedTransfer());
                     v = max - end;
                    power.setText("剩余流量\n" + v + "M");
                     min = max > 0 ? v / max : 0;

                    mCv.setmWaterLevel((float) min);
                } else {
                    power.setText("剩余流量\n -- M");
                    mCv.setmWaterLevel(0);
                }
                // Positive remaining flow marks WiFi on, enables the switch and shows the on icon;
                // zero or negative flow disables taps on it and shows the off icon.
                if (v > 0) {
                    recharge_off_on.setClickable(true);
                    Picasso.with(this).load(R.mipmap.my_wifi_on).into(recharge_off_on);
                    biaoshi = true;
                } else {
                    recharge_off_on.setClickable(false);
                    Picasso.with(this).load(R.mipmap.my_wifi_off).into(recharge_off_on);
                    biaoshi = false;
                }
            }
        } else if (msg.what == HttpApi.SET_WIFI_PASSWORD) {
            if (publishBean != null) {
                // Only a success status flips biaoshi and swaps the icon; any other status just
                // shows the server message and leaves the state as it was.
                if ("success".equals(publishBean.getStatus())) {
                    CommonToast.show(publishBean.getMessage());
                    if (biaoshi) {
                        Picasso.with(this).load(R.mipmap.my_wifi_off).into(recharge_off_on);
                        biaoshi = false;
                    } else {
                        Picasso.with(this).load(R.mipmap.my_wifi_on).into(recharge_off_on);
                        biaoshi = true;
                    }
                } else {
                    CommonToast.show(publishBean.getMessage());
                }
            }
        }
    }

}
