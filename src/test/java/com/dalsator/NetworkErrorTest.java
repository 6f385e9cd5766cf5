/*
 * Robolectric tests of how the shared HTTP layer reports failures: first when nothing answers on
 * the proxy port, then when the server answers with a non-success status.
 */
package com.dalsator;

import android.app.Dialog;

import com.dalsator.activity.my.PersonalInfoActivity;
import com.dalsator.net.HttpApi;
import com.dalsator.okhttp.OkHttpWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class NetworkErrorTest extends AppTestBase {

    @Test
    public void unansweredRequestToastsNetworkErrorAndDropsTheLoadDialog() {
        mServer.stop();
        mServer.useAsProxy(); // the proxy now points at a closed port
        Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        Dialog load = ShadowDialog.getLatestDialog(); // shown by the screen (the reply may already have come)
        assertNotNull(load);

        // Passes only once the failure toast has shown and the loading dialog has closed; waitFor
        // fails after 10 s.
        waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()) && !load.isShowing());
    }

    @Test
    public void nonSuccessStatusReachesTheCallbackAsRequestError() {
        AtomicReference<String> reply = new AtomicReference<>();
        HttpApi.getInstance().getCarList(new OkHttpWrapper.HttpResultCallBack() {
            @Override
            public void httpResultCallBack(int tag, String message, int percent) {
                // Joins tag and message with a space so one assertion checks both; percent is not
                // used.
                reply.set(tag + " " + message);
            }
        });

        waitFor(() -> reply.get() != null);
        // A 404 reply reaches the callback as TAG_REQ_ERR with the message HTTP 404.
        assertEquals(HttpApi.TAG_REQ_ERR + " HTTP 404", reply.get());
    }
}
