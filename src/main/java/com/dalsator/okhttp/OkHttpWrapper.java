/*
 * Wraps one shared OkHttpClient. post, get and upLoad build a request and hand it to enqueue,
 * which logs the URL and sends it asynchronously, while download streams a reply body into a file.
 * ResultCallback turns I/O failures into TAG_NET_ERR and non-2xx replies into TAG_REQ_ERR, and
 * passes successful bodies to onSuccess. All callbacks run on OkHttp's threads, so callers must
 * move to the main thread themselves, as HomeFragment does with its Handler.
 */
package com.dalsator.okhttp;

import com.dalsator.net.HttpApi;
import com.dalsator.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp 异步请求封装，结果在 OkHttp 的线程上回调
 */
public class OkHttpWrapper {
    /**
     * One client serves every call, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    public interface HttpResultCallBack {
        /**
         * message holds the body text, a saved file path, error text, or null during download
         * progress; percent runs from 0 to 100.
         */
        void httpResultCallBack(int tag, String message, int percent);
    }

    public static void post(String url, RequestBody body, CacheControl cacheControl, String desc, HttpResultCallBack callBack, int tag) {
        enqueue(new Request.Builder().url(url).cacheControl(cacheControl).post(body).build(), desc, callBack, tag);
    }

    public static void get(String url, CacheControl cacheControl, String desc, HttpResultCallBack callBack, int tag) {
        enqueue(new Request.Builder().url(url).cacheControl(cacheControl).get().build(), desc, callBack, tag);
    }

    public static void upLoad(String url, RequestBody body, String desc, HttpResultCallBack callBack, int tag) {
        // Unlike post and get, no cache control is set on uploads.
        enqueue(new Request.Builder().url(url).post(body).build(), desc, callBack, tag);
    }

    private static void enqueue(Request request, final String desc, final HttpResultCallBack callBack, final int tag) {
        LogUtils.showUrl(desc, request.url().toString());
        // The caller's tag reaches the callback only on success; failures arrive with the error
        // tags instead, so a shared callback cannot tell from the tag which request failed.
        sClient.newCall(request).enqueue(new ResultCallback(desc, callBack) {

            @Override
            void onSuccess(ResponseBody body) throws IOException {
                // Reads the whole body into memory; a body can be read only once.
                String result = body.string();
                LogUtils.showResult(desc, result);
                callBack.httpResultCallBack(tag, result, 100);
            }
        });
    }

    /**
     * 下载文件到 saveFilePath，边写边报告百分比，完成时回调 (tag, saveFilePath, 100)
     */
    public static void download(String url, final String saveFilePath, final String desc, final HttpResultCallBack callBack, final int tag) {
        LogUtils.showUrl(desc, url);
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(new ResultCallback(desc, callBack) {

            @Override
            void onSuccess(ResponseBody body) throws IOException {
                // The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream
                // throws, and the error is reported as TAG_NET_ERR.
                File file = new File(saveFilePath);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                // contentLength is -1 when the server gives no length, so percent stays 0 until
                // the final 100.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int last = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        // For a total of 200000 bytes, after three 8192-byte reads the sum is
                        // 24576, and 24576 * 100 / 200000 gives 12, with the fraction truncated.
                        int percent = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Each percent value is reported once, with a null message. 100 is held
                        // back so it comes only once the file is closed, together with the path.
                        if (percent < 100 && percent != last) {
                            last = percent;
                            callBack.httpResultCallBack(tag, null, percent);
                        }
                    }
                }
                LogUtils.showResult(desc, saveFilePath);
                // Runs after try-with-resources has closed both streams, so a receiver of this
                // call finds the whole file on disk.
                callBack.httpResultCallBack(tag, saveFilePath, 100);
            }
        });
    }

    /**
     * I/O 失败回调 TAG_NET_ERR，非 2xx 回调 TAG_REQ_ERR，成功交给 onSuccess
     */
    private abstract static class ResultCallback implements Callback {
        private final String mDesc;
        private final HttpResultCallBack mCallBack;

        ResultCallback(String desc, HttpResultCallBack callBack) {
            mDesc = desc;
            mCallBack = callBack;
        }

        abstract void onSuccess(ResponseBody body) throws IOException;

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.showResult(mDesc, e.toString());
            // e.getMessage() may be null; the percent for a failure is always 0.
            mCallBack.httpResultCallBack(HttpApi.TAG_NET_ERR, e.getMessage(), 0);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                if (response.isSuccessful()) {
                    onSuccess(response.body());
                } else {
                    LogUtils.showResult(mDesc, "HTTP " + response.code());
                    mCallBack.httpResultCallBack(HttpApi.TAG_REQ_ERR, "HTTP " + response.code(), 0);
                }
            } catch (IOException e) {
                // I/O errors while reading or saving a successful body are reported the same way
                // as a failed connection.
                onFailure(call, e);
            } finally {
                // Always closes the response and releases its connection, even when the callback
                // throws a runtime exception.
                response.close();
            }
        }
    }
}
