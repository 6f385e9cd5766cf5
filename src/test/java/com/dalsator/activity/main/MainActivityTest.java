/*
 * Robolectric tests of the main screen. They cover switching between tab fragments and the update
 * check, which offers a newer APK and hands it to UpdateService for download and install. They
 * also cover the three-day quiet period after an update is declined, and the logout intent that
 * opens the login screen. Every test starts from AppTestBase's signed-in account and a fresh
 * mServer. Waits go through waitFor, which drains the main looper while OkHttp threads deliver
 * replies.
 */
package com.dalsator.activity.main;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dalsator.AppTestBase;
import com.dalsator.activity.accounts.LoginActivity;
import com.dalsator.activity.home.SocialCFriendActivity;
import com.dalsator.base.BaseApplication;
import com.dalsator.fragment.HomeFragment;
import com.dalsator.fragment.MyFragment;
import com.dalsator.info.ApkInfo;
import com.dalsator.main.R;
import com.dalsator.service.UpdateService;
import com.dalsator.sharedPreferences.SPAccounts;
import com.dalsator.sharedPreferences.SPSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private static MainActivity versionChecked(MainActivity activity) throws Exception {
        // the version reply has been handled once messageCallBack has stored it
        Field bean = MainActivity.class.getDeclaredField("mAppVersionBean");
        // The field is private, so reflection access must be enabled before waitFor polls it.
        bean.setAccessible(true);
        waitFor(() -> {
            try {
                return bean.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        return activity;
    }

    /**
     * Returns null when no alert dialog was shown or the latest one is closed, so tests can assert
     * that no hint appeared.
     */
    private static AlertDialog shownHint() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void tap(MainActivity activity, int itemId) {
        activity.findViewById(itemId).performClick();
        // Click handling can post work to the main looper; idling runs it before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheirFragmentsAndFriendTabOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first fragment transaction commit before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Only the home fragment exists at start; the second fragment is added on its first tap.
        assertEquals(1, fragments.size());
        Fragment home = fragments.get(0);
        assertTrue(home instanceof HomeFragment);
        assertFalse(home.isHidden());

        tap(activity, R.id.navigation_my);
        fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, fragments.size());
        Fragment my = fragments.get(1);
        assertTrue(my instanceof MyFragment);
        // Switching tabs hides fragments rather than removing them, which is why the later
        // assertSame finds the same home instance.
        assertTrue(home.isHidden());
        assertFalse(my.isHidden());

        tap(activity, R.id.navigation_home);
        fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, fragments.size());
        assertSame(home, fragments.get(0));
        assertFalse(home.isHidden());
        assertTrue(my.isHidden());

        // The friend tab starts another activity instead of swapping fragments.
        tap(activity, R.id.navigation_friend);
        assertEquals(SocialCFriendActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        // By default the server offers a newer version code, so the update hint is showing.
        MainActivity activity = versionChecked(Robolectric.buildActivity(MainActivity.class).setup().get());
        AlertDialog hint = shownHint();
        assertEquals("发现新版本，是否更新？", shadowOf(hint).getMessage().toString());

        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // Checks the download URL that the service will fetch, including the version in the APK
        // name.
        assertEquals("http://api.carservice.example:8081/download/apk/app-2.apk", started.getStringExtra("api"));

        UpdateService service;
        // Holding the lock keeps the download from being answered, so sIsUpdating can be seen
        // while the service is still busy.
        synchronized (mServer) { // the stand-in serves nothing while this lock is held
            service = Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1).get();
            assertTrue(UpdateService.sIsUpdating);
        }
        // The service stops itself after the download, and only then is sIsUpdating expected to be
        // false.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(UpdateService.sIsUpdating);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reading the file behind the install Uri proves the downloaded bytes were saved where the
        // installer is pointed.
        assertEquals("Stand-in APK of the car-service app, version 2.",
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), UTF_8));
    }

    @Test
    public void noHintForTheSameVersionOrWithinThreeDaysOfDecliningIt() throws Exception {
        // A latest version equal to the app's own code must produce no hint.
        mServer.setLatestVersionCode(ApkInfo.VERSION_CODE);
        versionChecked(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(null, shownHint());

        mServer.setLatestVersionCode(ApkInfo.VERSION_CODE + 1);
        versionChecked(Robolectric.buildActivity(MainActivity.class).setup().get());
        long before = System.currentTimeMillis();
        // Declining stores the current time under hintUpdateTimeMillis, bounded here by the times
        // taken before and after.
        shownHint().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long stored = SPSettings.getLong("hintUpdateTimeMillis", 0L);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());
        assertEquals(null, shownHint());

        // Two days back is 172800000 ms, still inside the three-day window, so the new check shows
        // no hint.
        SPSettings.put("hintUpdateTimeMillis", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        versionChecked(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(null, shownHint());
    }

    @Test
    public void invalidSessionOpensLoginAndClosesTheMainScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // sidInvalid starts the logout intent from the application context. The test takes it and
        // delivers it through newIntent, as it would reach the running main screen.
        BaseApplication.sidInvalid(app);
        Intent logout = shadowOf(app).getNextStartedActivity();

        controller.newIntent(logout);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // The session id is cleared to an empty string rather than removed; otherwise the null
        // default would come back.
        assertEquals("", SPAccounts.getString("appSid", null));
    }
}
