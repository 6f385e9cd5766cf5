/*
 * Lets the user set a new WiFi password. Tapping the right-hand 完成 menu validates the trimmed
 * input and sends it with the YL-WIFI-SECURITY command. On a successful SET_WIFI_PASSWORD reply it
 * shows the server message and closes the screen. The reply is parsed in httpResultCallBack and
 * acted on in messageCallBack after passing through mCommonHandler.
 */
package com.dalsator.activity.recharge;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalsator.base.BaseActivity;
import com.dalsator.bean.PublishCommonBean;
import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.utils.VerifyUtils;
import com.dalsator.widget.CommonToast;

/**
 * wifi密码设置
 */
public class SetUpWifi extends BaseActivity implements View.OnClickListener, OkHttpWrapper.HttpResultCallBack{

    private TextView mtv;
    private CheckBox mCB;
    private EditText mEdt;
    private PublishCommonBean publishBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_wifi);
        initView();
    }

    private void initView() {
        setTitle("修改WiFi密码");
        mtv = findViewById(R.id.tv_rightMenu);
        mtv.setVisibility(View.VISIBLE);
        mtv.setText("完成");
        mEdt = findViewById(R.id.edt_setup_wifi_mm);
        mCB = findViewById(R.id.cbx_setup_wifi);

        mtv.setOnClickListener(this);
        mCB.setOnClickListener(this);
        VerifyUtils.initChea(mEdt, mCB);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_rightMenu:
               // The request is sent only after Verify passes. Its reply comes back as SET_WIFI_PASSWORD.
               if (Verify()){
                   mCommonLoadDialog.show();
                   HttpApi.getInstance().setWifiPassword(this,"YL-WIFI-SECURITY",mEdt.getText().toString().trim());
               }
                break;
        }
    }

    /**
     * Only emptiness and trimmed length are checked: abc gets the length toast, while any 8 to 16
     * characters pass, such as abcd1234. The first failing rule shows its toast and the method
     * returns false.
     */
    private boolean Verify(){
        boolean falg = false;
        if (TextUtils.isEmpty(mEdt.getText().toString().trim())){
            CommonToast.show("密码为空");
        }else if (!(mEdt.getText().toString().trim().length() >=8) || !(mEdt.getText().toString().trim().length()<=16)) {
            CommonToast.show("密码为8-16位数字或字母");
        }else {
            falg = true;
        }
        return falg;
    }

    @Override
    public void httpResultCallBack(int tag, String result, int progress) {
        // When checkResult returns false, the load dialog is not dismissed here and nothing is
        // parsed.
        if (checkResult(tag,result)){
            mCommonLoadDialog.dismiss();
            if (tag == HttpApi.SET_WIFI_PASSWORD) {
                Gson gson = new Gson();
                publishBean = gson.fromJson(result, PublishCommonBean.class);
                mCommonHandler.sendEmptyMessage(tag);
            }
        }
    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        if (msg.what == HttpApi.SET_WIFI_PASSWORD) {
            if (publishBean != null) {
                if ("success".equals(publishBean.getStatus())) {
                    CommonToast.show(publishBean.getMessage());
                    // Finishing returns to the calling recharge screen, whose onResume reloads its
                    // data.
                    finish();
                } else {
                    CommonToast.show(publishBean.getMessage());
                }
            }
        }
    }
}
