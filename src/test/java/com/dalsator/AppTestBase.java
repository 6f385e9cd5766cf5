package com.dalsator;

import android.os.Looper;

import com.dalsator.sharedPreferences.SPAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import apistandin.ApiStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh API stand-in reached through the JVM proxy setting, with the
 * account that a signed-in member with a bound WiFi box has stored (the sign-in and car screens
 * that store it are outside this code).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiStandIn mServer;

    @Before
    public void startStandIn() {
        mServer = ApiStandIn.start();
        mServer.useAsProxy();
        signIn(ApiStandIn.WIFI_BOX, "WIFI-OBD");
    }

    @After
    public void stopStandIn() {
        mServer.stop();
    }

    protected void signIn(String carDId, String obdType) {
        SPAccounts.put("userId", ApiStandIn.MEMBER_ID);
        SPAccounts.put("appSid", ApiStandIn.APP_SID);
        SPAccounts.put("carDId", carDId);
        SPAccounts.put("obdType", obdType);
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
