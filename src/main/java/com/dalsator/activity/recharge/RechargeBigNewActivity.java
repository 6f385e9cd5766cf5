/*
 * Shows the service-period screen for the stored carDId. Each resume requests
 * RATEOFFLOW_INFORMATION, and messageCallBack fills in the SIM number, start and end times and the
 * number of days served since the start date. The recharge button first requests RATEOF_BIG_LIST
 * and opens RechargeActivity only when that reply carries a package list. The WiFi rows are shown
 * only for the WIFI-OBD box type; the switch sends an open or close command after confirmation,
 * and a successful SET_WIFI_PASSWORD reply flips biaoshi and the icon. Each reply is parsed in
 * httpResultCallBack into a field and handed to messageCallBack through mCommonHandler by its tag.
 */
package com.dalsator.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsator.base.BaseActivity;
import com.dalsator.bean.PublishCommonBean;
import com.dalsator.bean.RateofFlowBean;
import com.dalsator.bean.RechargeBigNewBean;
import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.sharedPreferences.SPAccounts;
import com.dalsator.utils.StatusBarUtil;
import com.dalsator.widget.CircleView;
import com.dalsator.widget.CommonHintDialog;
import com.dalsator.widget.CommonToast;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeBigNewActivity extends BaseActivity implements View.OnClickListener, OkHttpWrapper.HttpResultCallBack {
    private RechargeBigNewBean.ObjBean obj;
    private RelativeLayout mRlt5;
    private RelativeLayout mRlt6;
    private ImageView recharge_off_on;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mBut;
    private TextView power;
    private CommonHintDialog mWifiHintDialog;
    private PublishCommonBean publishBean;
    boolean biaoshi;
    /**
     * 圆圈控件
     */
    private CircleView mCv;
    private double max = 1;
    /**
     * The package list from RATEOF_BIG_LIST. Null blocks opening RechargeActivity.
     */
    private List<RateofFlowBean.ObjBean> objBeen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_big_new);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the dates and SIM number reload after returning from
        // SetUpWifi or RechargeActivity.
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(SPAccounts.getString("carDId", ""))) {
            mCommonLoadDialog.show();
            HttpApi.getInstance().RateOfFlowInformation(this, SPAccounts.getString("carDId", ""));
        }
    }

    private void initView() {
        setTitle("服务周期");
        mRlt5 = findViewById(R.id.rl_myCar5);
        mRlt6 = findViewById(R.id.rl_myCar6);
        mRlt6.setOnClickListener(this);
        mTv1 = findViewById(R.id.tv_carNum1);
        mTv2 = findViewById(R.id.tv_carNum2);
        mTv3 = findViewById(R.id.tv_carNum3);
        mTv4 = findViewById(R.id.tv_carNum4);
        power = findViewById(R.id.power);
        recharge_off_on = findViewById(R.id.iv_go5);
        mBut = findViewById(R.id.but_recharge_big);
        mCv = findViewById(R.id.wave_view);
        mBut.setOnClickListener(this);
        recharge_off_on.setOnClickListener(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rlt_bg));
        // The wave stays at half level on this screen; messageCallBack resets it to 0.5 and clears
        // the flow label rather than showing remaining data.
        mCv.setmWaterLevel(0.5f);
        mCv.startWave();
        /*
        WiFi盒子才显示WiFi相关布局
         */
        if ("WIFI-OBD".equals(SPAccounts.getString("obdType", ""))) {
            mRlt5.setVisibility(View.VISIBLE);
            mRlt6.setVisibility(View.VISIBLE);
        } else {
            mRlt5.setVisibility(View.GONE);
            mRlt6.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(SPAccounts.getString("carDId", ""))) {
            // mTv1 shows the device id. mTv2, whose text is later passed to RechargeActivity, is
            // filled only from the reply's SIM number.
            mTv1.setText(SPAccounts.getString("carDId", ""));
        } else {
            mTv1.setText("--");
        }
    }

    @Override
    protected void onDestroy() {
        mCv.stopWave();
        mCv = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_recharge_big:
                mCommonLoadDialog.show();
                // RechargeActivity opens only after the list reply arrives, in messageCallBack
                // under RATEOF_BIG_LIST.
                HttpApi.getInstance().RateOfBigList(this, SPAccounts.getString("carDId", ""));
                break;
            case R.id.iv_go5:
                // biaoshi is assigned only after a successful SET_WIFI_PASSWORD reply, so it starts false and
                // the first dialog offers "开启".
                hint = biaoshi == true ? "关闭" : "开启";
                mWifiHintDialog = new CommonHintDialog(RechargeBigNewActivity.this, "确定" + hint + "WiFi吗？", "确定", "取消", mCommonHintCallBack);
                mWifiHintDialog.show();
                break;
            case R.id.rl_myCar6:
                startActivity(new Intent(this, SetUpWifi.class));
                break;

        }

    }

    private CommonHintDialog.CommonHintCallBack mCommonHintCallBack = new CommonHintDialog.CommonHintCallBack() {
        @Override
        public void commonHintCallBack(CommonHintDialog commonHintDialog, boolean isOK) {
            if (isOK) {
                if ("关闭".equals(hint)) {
                    mCommonLoadDialog.show();
                    HttpApi.getInstance().setWifiPassword(RechargeBigNewActivity.this, "YL-WIFI-CLOSE", null);
                } else if ("开启".equals(hint)) {
                    mCommonLoadDialog.show();
                    HttpApi.getInstance().setWifiPassword(RechargeBigNewActivity.this, "YL-WIFI-OPEN", null);
                }
            }
        }
    };
    private String hint;

    @Override
    public void httpResultCallBack(int tag, String result, int progress) {
        // RATEOFFLOW_INFORMATION skips checkResult. Other tags continue only when it returns true.
        if (tag == HttpApi.RATEOFFLOW_INFORMATION || checkResult(tag, result)) {
            mCommonLoadDialog.dismiss();
            if (tag == HttpApi.RATEOFFLOW_INFORMATION) {
                Gson gson = new Gson();
                RechargeBigNewBean rechargeBean = gson.fromJson(result, RechargeBigNewBean.class);
                obj = rechargeBean.getObj();
                mCommonHandler.sendEmptyMessage(tag);
            } else if (tag == HttpApi.SET_WIFI_PASSWORD) {
                Gson gson = new Gson();
                publishBean = gson.fromJson(result, PublishCommonBean.class);
                mCommonHandler.sendEmptyMessage(tag);
            } else if (tag == HttpApi.RATEOF_BIG_LIST) {
                Gson gson = new Gson();
                RateofFlowBean flowBean = gson.fromJson(result, RateofFlowBean.class);
                // The previous list is cleared before the reference is replaced. A reply whose obj
                // is null leaves objBeen null, which messageCallBack turns into the no-package
                // toast.
                if (objBeen != null) {
                    objBeen.clear();
                }
                objBeen = flowBean.getObj();
                mCommonHandler.sendEmptyMessage(tag);
            }
        }
    }

    /**
     * 根据时间差获取天数
     */
    private int diffentDays(Date date2, Date date1) {
        // Subtracts epoch milliseconds and divides by 86,400,000, truncating toward zero. So 47
        // hours gives 1, and a date1 later than date2 gives zero or a negative count.
        return (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        if (msg.what == HttpApi.RATEOFFLOW_INFORMATION) {
            if (obj != null) {
                //过期时间
                if (!TextUtils.isEmpty(obj.getEndTime())) {
                    mTv4.setText(obj.getEndTime());
                } else {
                    mTv4.setText("--");
                }
                //生效时间
                if (!TextUtils.isEmpty(obj.getStartTime())) {
                    mTv3.setText(obj.getStartTime());
                } else {
                    mTv3.setText("--");
                }
                //卡号
                if (!TextUtils.isEmpty(obj.getSimNo())) {
                    mTv2.setText(obj.getSimNo());
                } else {
                    mTv2.setText("--");
                }

                mCv.setFlowleft("");
                mCv.setmWaterLevel(0.5f);
                if (obj != null) {
                    /**
                     * 从生效时间起已服务的天数
                     */
                    if (obj.getStartTime() != null) {
                        // Only the leading yyyy-MM-dd part is read, so the parsed date is midnight
                        // of the start day in the default time zone; text that cannot be parsed
                        // leaves the count at 0.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        /**
                         * 生效时间
                         */
                        Date date = null;
                        try {
                            date = df.parse(obj.getStartTime());
                        } catch (ParseException e) {
                            date = null;
                            e.printStackTrace();
                        }
                        if (date == null) {
                            power.setText("0");
                        } else {
                            // The +1 counts the start day itself. On the start day the difference
                            // is 0 and the screen shows 1, and 30 hours after that midnight it
                            // shows 2.
                            int days = diffentDays(new Date(), date);
                            days = (days + 1);
                            power.setText(days + "");
                        }

                    } else {
                        power.setText("--");
                    }

                }

            }

        } else if (msg.what == HttpApi.SET_WIFI_PASSWORD) {
            if (publishBean != null) {
                if ("success".equals(publishBean.getStatus())) {
                    CommonToast.show(publishBean.getMessage());
                    // biaoshi starts false, so the first successful reply sets it true. Each later
                    // success toggles it and swaps the icon, while a failure only shows the
                    // message.
                    if (biaoshi) {
                        Picasso.with(this).load(R.mipmap.my_img_no).into(recharge_off_on);
                        biaoshi = false;
                    } else {
                        Picasso.with(this).load(R.mipmap.my_img_off).into(recharge_off_on);
                        biaoshi = true;
                    }
                } else {
                    CommonToast.show(publishBean.getMessage());
                }
            }
        } else if (msg.what == HttpApi.RATEOF_BIG_LIST) {
            if (objBeen != null) {
                // The text in mTv2 is passed as simNo, so it is whatever the last info reply set,
                // or -- when that reply had no SIM number. An empty but non-null list still opens
                // the screen.
                startActivity(new Intent(this, RechargeActivity.class).putExtra("simNo", mTv2.getText().toString().trim()));
            } else {
                Toast.makeText(this, "暂时没有充值套餐", Toast.LENGTH_LONG).show();
            }
        }
    }
}
