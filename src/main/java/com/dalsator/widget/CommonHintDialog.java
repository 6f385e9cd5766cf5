/*
 * Shows an AlertDialog with a message and two buttons labelled ok and cancel. One listener serves
 * both buttons and reports which was pressed as a boolean.
 */
package com.dalsator.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框：确定 / 取消
 */
public class CommonHintDialog extends AlertDialog {

    public interface CommonHintCallBack {
        void commonHintCallBack(CommonHintDialog commonHintDialog, boolean isOk);
    }

    public CommonHintDialog(Context context, String message, String ok, String cancel, final CommonHintCallBack callBack) {
        super(context);
        setMessage(message);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isOk is true only for the positive button. Closing with back or an outside touch
                // does not reach this listener, because only the buttons are wired to it.
                callBack.commonHintCallBack(CommonHintDialog.this, which == BUTTON_POSITIVE);
            }
        };
        setButton(BUTTON_POSITIVE, ok, listener);
        setButton(BUTTON_NEGATIVE, cancel, listener);
    }
}
