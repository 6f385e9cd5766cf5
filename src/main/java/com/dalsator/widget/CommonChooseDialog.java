/*
 * Shows an AlertDialog holding a plain list of strings. Tapping a row dismisses the dialog and
 * passes the row's index and text to the callback.
 */
package com.dalsator.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 选项列表对话框
 */
public class CommonChooseDialog extends AlertDialog {

    public interface ChooseCallBack {
        void chooseCallBack(CommonChooseDialog dialog, int choose, String content);
    }

    public CommonChooseDialog(Context context, final String[] items, final ChooseCallBack callBack) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is already dismissing when the callback runs.
                dismiss();
                // position indexes items directly because the adapter was built from the same
                // array.
                callBack.chooseCallBack(CommonChooseDialog.this, position, items[position]);
            }
        });
        setView(listView);
    }
}
