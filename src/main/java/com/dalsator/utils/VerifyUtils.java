/*
 * Checks strings for emptiness and for an 11-digit mobile number. It also wires a CheckBox so that
 * its state switches an EditText between showing and masking its text.
 */
package com.dalsator.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 输入校验
 */
public class VerifyUtils {

    public static boolean isNull(String str) {
        // Only null and the zero-length string count as empty; a string of spaces does not.
        return str == null || str.length() == 0;
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isCellPhone(String str) {
        // matches must cover the whole string, so a leading + or country code, or a 10-digit
        // number, fails.
        return str != null && str.matches("1\\d{10}");
    }

    /**
     * 勾选时显示密码，未勾选时隐藏
     */
    public static void initChea(final EditText editText, CheckBox checkBox) {
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editText.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the display mode changes.
                editText.setSelection(editText.getText().length());
            }
        };
        checkBox.setOnCheckedChangeListener(listener);
        // Applies the box's current state right away, so the field matches it before any tap.
        listener.onCheckedChanged(checkBox, checkBox.isChecked());
    }
}
