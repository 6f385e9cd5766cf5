/*
 * A started service that downloads the new APK into a cache folder through
 * HttpApi.updateAppVersion. Any callback tag other than TAG_UPDATE_APP_VERSION ends with a failure
 * toast, and percent 100 starts the system installer on the saved path; lower percents are
 * ignored. sIsUpdating is true from the start of the download until either end.
 */
package com.dalsator.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;
import com.dalsator.widget.CommonToast;

import java.io.File;

/**
 * 后台下载新版本 APK，下载完成后交给系统安装
 */
public class UpdateService extends Service {
    /**
     * Static and kept only in memory. It is cleared only in the two ending branches of the
     * callback.
     */
    public static boolean sIsUpdating;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Prefers external cache storage and falls back to the internal cache when it is
        // unavailable.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        sIsUpdating = true;
        HttpApi.getInstance().updateAppVersion(new OkHttpWrapper.HttpResultCallBack() {

            @Override
            public void httpResultCallBack(int tag, String message, int percent) {
                // This includes TAG_NET_ERR and TAG_REQ_ERR, which OkHttpWrapper sends on failure
                // instead of the request's tag.
                if (tag != HttpApi.TAG_UPDATE_APP_VERSION) {
                    sIsUpdating = false;
                    CommonToast.show("下载失败");
                    stopSelf();
                } else if (percent == 100) {
                    sIsUpdating = false;
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // On success, message is the saved file path that OkHttpWrapper.download
                    // passes with percent 100.
                    install.setDataAndType(Uri.fromFile(new File(message)), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                    stopSelf();
                }
            }
        }, intent.getStringExtra("api"), new File(dir, "update.apk").getPath());
        // START_NOT_STICKY means a killed service is not restarted with a null intent, so intent
        // is never null here.
        return START_NOT_STICKY;
    }
}
