/*
 * Shows an article page in a WebView with the same intent extras, close and logout URL watching,
 * progress bar and back-key history as the plain web screen, plus a share button and like and read
 * counters. When the title extra equals the article-detail title, the counters are filled from the
 * InfoMationInfo extra. An id extra sends a like request with "2" at start-up, and tapping the
 * like text sends one with "1" for the info's id. Responses pass checkResult and reach
 * messageCallBack through mCommonHandler, which writes the returned PublishBean value into the
 * like text.
 */
package com.dalsator.activity.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalsator.base.BaseActivity;
import com.dalsator.base.BaseApplication;
import com.dalsator.bean.PublishBean;
import com.dalsator.bean.social.InfoMationInfo;
import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.sharedPreferences.SPAccounts;
import com.dalsator.utils.LogUtils;
import com.dalsator.utils.VerifyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 网页界面
 */

public class WebInformationActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_COLOR = "color";
    /**
     * Key for the id whose request runs in init(); an absent or empty value skips that request.
     */
    public static final String EXTRA_ID = "id";

    public static final String URL_REGIST_PROTOCOL = "http://app.example:8081/sysh5/login/toProtocol?name=ExampleLink";

    private WebView wv_content;
    private ProgressBar pb_webView;
    private ImageView iv_rightMenu;

    private RelativeLayout mRlt;
    private TextView tv_dianzhang;
    //---得到参数数据
    private InfoMationInfo mInfoMationInfo;
    /**
     * Set only by the like-tap callback and read in messageCallBack; the start-up request leaves
     * it untouched.
     */
    private PublishBean publishBean;
    private TextView tv_changkongcishu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_zx);

        init();
    }

    @Override
    protected void onDestroy() {
        wv_content.destroy();
        super.onDestroy();
    }

    private void init() {
        wv_content = findViewById(R.id.wv_content);
        //显示咨询点赞-----------------------
        mRlt = findViewById(R.id.rlt_zhixundianzhang);
        pb_webView = findViewById(R.id.pb_webView);
        iv_rightMenu = findViewById(R.id.iv_rightMenu);
        // The share icon replaces the right menu image; the title below decides whether it is
        // visible.
        iv_rightMenu.setImageResource(R.mipmap.ic_information_share);
        iv_rightMenu.setOnClickListener(this);
        //点赞图标展示数--------------
        tv_dianzhang = findViewById(R.id.tv_dianzhang);
        tv_changkongcishu = findViewById(R.id.tv_changkongcishu);
        tv_dianzhang.setOnClickListener(this);
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(mWebViewClient);
        wv_content.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        wv_content.setWebChromeClient(mWebChromeClient);

        // 0 means no colour extra was passed and leaves the status bar and progress drawable
        // unchanged.
        int color = getIntent().getIntExtra(EXTRA_COLOR, 0);

        if (color != 0) {
            Window window = getWindow();

            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(color);
            }

            pb_webView.setProgressDrawable(new ColorDrawable(color));
        }

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        mInfoMationInfo = (InfoMationInfo) getIntent().getSerializableExtra("InfoMationInfo");
        // Without a title the counters block and share icon keep their layout visibility.
        if (!VerifyUtils.isNull(title)) {
            findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
            setTitle(title);
            // Only an exact match of this title shows the counters and share icon; any other title
            // hides both.
            if ("资讯详情".equals(title)) {
                mRlt.setVisibility(View.VISIBLE);
                iv_rightMenu.setVisibility(View.VISIBLE);
                // Appending "" turns the counts into strings so setText takes them as text.
                tv_dianzhang.setText(mInfoMationInfo.getLikeNum() + "");
                tv_changkongcishu.setText(mInfoMationInfo.getReadNum() + "");
            } else {
                mRlt.setVisibility(View.GONE);
                iv_rightMenu.setVisibility(View.GONE);
            }
        }
        //点赞信息----------------------------
        String id = getIntent().getStringExtra(EXTRA_ID);
        if (!TextUtils.isEmpty(id)) {
            // This response only sends an empty handler message; messageCallBack changes the like
            // text only if a like tap has already set publishBean.
            HttpApi.getInstance().doGoodInfomation(id, "2", new OkHttpWrapper.HttpResultCallBack() {
                @Override
                public void httpResultCallBack(int tag, String message, int percent) {
                    if (checkResult(tag, message)) {
                        if (tag == HttpApi.TAG_SOCIAL_INFOMATION_GOOD) {
                            mCommonHandler.sendEmptyMessage(tag);


                        }
                    }
                }
            });
        }
        LogUtils.showUrl("加载网页", getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed in both branches, so the default back handling never runs here.
            if (wv_content.canGoBack()) {
                wv_content.goBack();
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            // Every loaded resource URL is checked; close=close finishes this screen and
            // close=logout hands the expired-session case to BaseApplication.sidInvalid.
            if (url.indexOf("close=close") != -1) {//退出
                finish();
            } else if (url.indexOf("close=logout") != -1) {//登录失效
                BaseApplication.sidInvalid(WebInformationActivity.this);
            }
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 96 or above the bar is hidden as finished; below that it is shown again if hidden
            // and updated.
            if (newProgress >= 96) {//96% 结束
                pb_webView.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == pb_webView.getVisibility()) {
                    pb_webView.setVisibility(View.VISIBLE);
                }

                pb_webView.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

    };

    //违规查询，按当前账号生成
    public static String getIllegalQueryUrl() {
        // user_id、user_from、token 三个参数（GET方式），token = Base64(AES(user_id + user_from))
        String HC_GET_REGULATION = "https://wap.cx580.com/illegal";
        String USER_FROM = "YOUR_USER_FROM";
        String username = SPAccounts.getString("userId", "");//加密参数
        // E.g. user id 42 gives the cleartext 42 followed by USER_FROM; the Base64 token may
        // contain +, / and =, so it is URL-encoded, and the logged URL below leaves it out.
        String token = encrypt(username + USER_FROM, "AES_KEY_16_CHARS");
        try {
            token = URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String finalUrl = HC_GET_REGULATION + "?user_id=" + username + "&user_from=" + USER_FROM + "&token=" + token;
        LogUtils.showUrl("getIllegalQueryUrl", "url:" + HC_GET_REGULATION + "?user_id=" + username + "&user_from=" + USER_FROM);
        return finalUrl;
    }

    // AES加密 密码key为16位
    private static String encrypt(String cleartext, String password) {
        byte[] result = null;
        try {
            // Key bytes use the platform default charset and must number 16, 24 or 32 for AES; ECB
            // mode has no IV, so equal cleartexts give equal tokens.
            SecretKeySpec skey = new SecretKeySpec(password.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            result = cipher.doFinal(cleartext.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 再将密文通过Base64编码处理
        return new String(Base64.encodeBase64(result));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rightMenu://分享
                // Shares the page URL as plain text through the system chooser, letting the user
                // pick the target app.
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra(EXTRA_URL));
                startActivity(Intent.createChooser(textIntent, "分享"));
                break;
            case R.id.tv_dianzhang://点赞
                // Taps do nothing when no InfoMationInfo extra was passed.
                if (mInfoMationInfo != null) {
                    HttpApi.getInstance().doGoodInfomation(mInfoMationInfo.getId(), "1", new OkHttpWrapper.HttpResultCallBack() {
                        @Override
                        public void httpResultCallBack(int tag, String message, int percent) {
                            if (checkResult(tag, message)) {
                                if (tag == HttpApi.TAG_SOCIAL_INFOMATION_GOOD) {
                                    // publishBean is assigned before the message is sent, so it is
                                    // already set when messageCallBack handles this tag.
                                    Gson gson = new Gson();
                                    publishBean = gson.fromJson(message, PublishBean.class);
                                    mCommonHandler.sendEmptyMessage(tag);


                                }
                            }
                        }
                    });
                }


                break;
        }

    }

    @Override
    public void messageCallBack(Message msg) {
        super.messageCallBack(msg);
        if (msg.what == HttpApi.TAG_SOCIAL_INFOMATION_GOOD) {
            if (publishBean != null) {
                // Replaces the count set in init() with the value returned by the like request.
                tv_dianzhang.setText(publishBean.getObj());
            }

        }

    }
}
