/*
 * Keeps the application Context in a static field set in onCreate, which SPAccounts and SPSettings
 * use to open their preference files. sidInvalid clears the session and sends MainActivity a
 * logout action.
 */
package com.dalsator.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dalsator.activity.main.MainActivity;
import com.dalsator.sharedPreferences.SPAccounts;

/**
 * 应用入口：全局 Context 和登录失效处理
 */
public class BaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this runs, so the preference helpers cannot be used before
        // the application is created.
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 登录失效：清除会话并回到主界面，由主界面打开登录界面
     */
    public static void sidInvalid(Context context) {
        // Writes an empty string rather than removing the key, so readers get "" and not their
        // default value.
        SPAccounts.put("appSid", "");
        // NEW_TASK is needed because the context passed in need not be an activity.
        context.startActivity(new Intent(context, MainActivity.class)
                .setAction(MainActivity.ACTION_LOGOUT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
