/*
 * Tests three recharge screens against mServer's box records: RechargeBigActivity's traffic
 * figures, wave drawing and WiFi switch; RechargeBigNewActivity's service period and recharge
 * button; and SetUpWifi's password rules. Each screen is opened with a plain intent, and tests
 * wait for a filled field before asserting. signIn picks the signed-in box for a test; without it,
 * the WiFi box is used, as the checks on WIFI_BOX's record show. Changes the app makes are
 * verified in the box record, and one test edits that record to change the next reply.
 */
package com.dalsator.activity.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsator.AppTestBase;
import com.dalsator.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> screen) {
        // The intents MyFragment and RechargeBigActivity build: no extras.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void waitForToast(final String text) {
        // String.valueOf turns a missing toast into "null", so the comparison never throws while
        // waiting.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void trafficShowsTheCardAndNothingWithoutABox() {
        // With no box signed in, the screen opens no dialog, shows dashes for the name and number,
        // and hides the WiFi switch.
        signIn("", "");
        RechargeBigActivity none = open(RechargeBigActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("--", text(none, R.id.tv_wifi_name));
        assertEquals("--", text(none, R.id.tv_sb_bianhao));
        assertEquals(View.GONE, none.findViewById(R.id.recharge_off_on).getVisibility());

        signIn(ApiStandIn.WIFI_BOX, "WIFI-OBD");
        final RechargeBigActivity a = open(RechargeBigActivity.class);
        // The validity line is filled when the card reply arrives, so it marks the loaded screen.
        waitFor(() -> text(a, R.id.recharge_time).length() > 0);
        assertEquals("当前流量有效期：2027-06-30", text(a, R.id.recharge_time));
        assertEquals("剩余流量\n768.0M", text(a, R.id.power));
        assertEquals("YHBB9012", text(a, R.id.tv_wifi_name));
        // What the circle draws: its total, and the water line at remaining / total of its height.
        final RectF wave = new RectF();
        final float[] circle = new float[2];
        final StringBuilder drawn = new StringBuilder();
        // A Canvas whose three draw calls only record: the bounds of the last path, the centre y
        // and radius of the last circle, and all text joined. The total line must therefore be the
        // only text drawn.
        a.findViewById(R.id.wave_view).draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                path.computeBounds(wave, true);
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circle[0] = cy;
                circle[1] = radius;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        assertEquals("总流量：3072M", drawn.toString());
        assertEquals(0.75, (circle[0] + circle[1] - wave.top) / (2 * circle[1]), 0.05);

        // A month total without the used figure shows no remaining traffic.
        ((Map<String, Object>) mServer.box(ApiStandIn.WIFI_BOX).get("card")).put("monthUsedTransfer", "");
        final RechargeBigActivity partial = open(RechargeBigActivity.class);
        waitFor(() -> text(partial, R.id.recharge_time).length() > 0);
        assertEquals("剩余流量\n -- M", text(partial, R.id.power));
    }

    @Test
    public void wifiSwitchClosesTheBoxWifi() {
        // No signIn: the box here is the WiFi box, whose record is checked below.
        final RechargeBigActivity a = open(RechargeBigActivity.class);
        waitFor(() -> text(a, R.id.recharge_time).length() > 0);
        tap(a, R.id.recharge_off_on);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定关闭WiFi吗？", shadowOf(dialog).getMessage().toString());
        // Confirming sends the close command, and the record's wifiOn turns false.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("指令发送成功");
        assertEquals(false, mServer.box(ApiStandIn.WIFI_BOX).get("wifiOn"));
        // After the close, the switch asks to open, so its prompt follows the command's result.
        tap(a, R.id.recharge_off_on);
        assertEquals("确定开启WiFi吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void servicePeriodCountsDaysFromTheStart() {
        final RechargeBigNewActivity a = open(RechargeBigNewActivity.class);
        waitFor(() -> !"--".equals(text(a, R.id.tv_carNum2)));
        // The start day counts as day 1, so a start two days before today shows 3.
        long days = ChronoUnit.DAYS.between(LocalDate.parse("2026-01-01"), LocalDate.now()) + 1;
        assertEquals(String.valueOf(days), text(a, R.id.power));
        assertEquals(ApiStandIn.WIFI_BOX, text(a, R.id.tv_carNum1));
        assertEquals("89860012345678901234", text(a, R.id.tv_carNum2));
        assertEquals("2026-01-01", text(a, R.id.tv_carNum3));
        assertEquals("2027-12-31", text(a, R.id.tv_carNum4));
    }

    @Test
    public void rechargeOpensPackagesOrSaysThereAreNone() {
        final RechargeBigNewActivity a = open(RechargeBigNewActivity.class);
        waitFor(() -> !"--".equals(text(a, R.id.tv_carNum2)));
        tap(a, R.id.but_recharge_big);
        // peek leaves the intent in place for getNextStartedActivity to take.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), started.getComponent().getClassName());
        // The recharge screen gets the card number shown in tv_carNum2 as simNo.
        assertEquals("89860012345678901234", started.getStringExtra("simNo"));

        signIn(ApiStandIn.PLAIN_BOX, "OBD");
        final RechargeBigNewActivity plain = open(RechargeBigNewActivity.class);
        waitFor(() -> !"--".equals(text(plain, R.id.tv_carNum2)));
        tap(plain, R.id.but_recharge_big);
        // The plain box's package reply holds none, so a toast shows and no screen starts.
        waitForToast("暂时没有充值套餐");
        assertNull(shadowOf(plain).getNextStartedActivity());
    }

    @Test
    public void wifiPasswordRulesAndAGoodPasswordReachesTheBox() {
        SetUpWifi a = open(SetUpWifi.class);
        EditText password = a.findViewById(R.id.edt_setup_wifi_mm);
        // After trimming, "  abcdefg " has 7 characters and "abcdefgh123456789" has 17, both
        // outside 8 to 16.
        String[][] rejected = {{"", "密码为空"}, {"  abcdefg ", "密码为8-16位数字或字母"},
                {"abcdefgh123456789", "密码为8-16位数字或字母"}};
        for (String[] c : rejected) {
            password.setText(c[0]);
            tap(a, R.id.tv_rightMenu);
            // The input is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            Dialog load = ShadowDialog.getLatestDialog();
            // No loading dialog showing means no request was sent for a rejected password.
            assertTrue(c[0], load == null || !load.isShowing());
        }
        // Surrounding spaces are trimmed, so the box receives the 16-character password.
        password.setText(" abcd1234efgh5678 ");
        tap(a, R.id.tv_rightMenu);
        waitForToast("指令发送成功");
        assertEquals("abcd1234efgh5678", mServer.box(ApiStandIn.WIFI_BOX).get("wifiPassword"));
        // A successful command closes the screen.
        assertTrue(a.isFinishing());
    }
}
