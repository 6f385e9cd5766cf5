/*
 * Base for the app's screens. onCreate builds a progress dialog, and each setContentView wires
 * tv_back to finish. setTitle also fills tv_titleName. Messages sent to mCommonHandler from any
 * thread reach messageCallBack on the main thread, which closes the dialog. checkResult turns
 * HttpApi's two error tags into a toast and false.
 */
package com.dalsator.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsator.main.R;
import com.dalsator.net.HttpApi;
import com.dalsator.widget.CommonToast;

/**
 * 界面基类：公共标题栏、加载对话框、主线程消息分发和网络结果检查
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Bound to the main looper, so messages sent from OkHttp's threads are handled on the UI
     * thread.
     */
    protected Handler mCommonHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            messageCallBack(msg);
        }
    };
    protected Dialog mCommonLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than in a field initializer, because the activity's context
        // is not ready before then.
        mCommonLoadDialog = new Dialog(this);
        mCommonLoadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCommonLoadDialog.setContentView(new ProgressBar(this));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so every layout that contains tv_back
        // gets the close handler; layouts without it are skipped.
        View back = findViewById(R.id.tv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Finds nothing until a layout is set, which is why PlaceholderActivity calls setTitle
        // after setContentView.
        TextView tv_titleName = findViewById(R.id.tv_titleName);
        if (tv_titleName != null) {
            tv_titleName.setText(title);
        }
    }

    /**
     * 主线程消息回调，子类重写时先调用 super
     */
    public void messageCallBack(Message msg) {
        // Dismissing a dialog that is not showing does nothing, so subclasses may send messages
        // without showing it first.
        mCommonLoadDialog.dismiss();
    }

    /**
     * 网络错误、请求错误时提示并返回 false
     */
    protected boolean checkResult(int tag, String result) {
        // Only these two tags count as failures. Any other tag returns true without checking
        // result for null.
        if (tag == HttpApi.TAG_NET_ERR || tag == HttpApi.TAG_REQ_ERR) {
            CommonToast.show(tag == HttpApi.TAG_NET_ERR ? "网络连接失败" : "服务器请求错误");
            mCommonLoadDialog.dismiss();
            return false;
        }
        return true;
    }
}
