/*
 * Shows a short Toast with the application context, from whichever thread calls show.
 */
package com.dalsator.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalsator.base.BaseApplication;

/**
 * 任意线程可调用的 Toast
 */
public class CommonToast {

    public static void show(final String text) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread it shows at once; from any other thread it is posted to the main
        // looper, because a Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
