/*
 * Static access to the "accounts" preferences file, which is opened on every call through
 * BaseApplication's context. Writes use apply, so later reads see them at once while the disk
 * write happens in the background.
 */
package com.dalsator.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsator.base.BaseApplication;
import com.dalsator.bean.PersonalInfoBean;

/**
 * 登录账户信息存储
 */
public class SPAccounts {

    private static SharedPreferences getSP() {
        // Needs BaseApplication.onCreate to have run, since getContext returns null before then.
        return BaseApplication.getContext().getSharedPreferences("accounts", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public static void put(String key, String value) {
        // Stores strings only; an empty string is a stored value, not a removal.
        getSP().edit().putString(key, value).apply();
    }

    /**
     * 保存个人资料中的昵称和手机号
     */
    public static void putPersonalInfo(PersonalInfoBean bean) {
        // Passing a null nick name or phone to putString removes that key rather than storing
        // null.
        getSP().edit()
                .putString("nickName", bean.getNickName())
                .putString("cellPhone", bean.getPhone())
                .apply();
    }
}
