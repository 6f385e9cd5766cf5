/*
 * Robolectric tests of the web screens reached from the main screen. They cover the news list
 * opening a detail screen, which counts a read, shows like and read counts, likes and shares. They
 * also cover close links inside a WebActivity page that finish the screen or log out, and the
 * violation-query page whose URL carries an AES token. Counters are checked on both the screen and
 * the server's record from mServer.news(id).
 */
package com.dalsator.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.AppTestBase;
import com.dalsator.activity.accounts.LoginActivity;
import com.dalsator.bean.social.InfoMationInfo;
import com.dalsator.main.R;
import com.dalsator.sharedPreferences.SPAccounts;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebScreensTest extends AppTestBase {

    /** The main screen as the app starts it, once HomeFragment has listed the stand-in's news. */
    private MainActivity home() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until HomeFragment's list exists and holds the three news rows that the server
        // returns.
        waitFor(() -> main.findViewById(R.id.lv_news) != null
                && ((ListView) main.findViewById(R.id.lv_news)).getCount() == 3);
        return main;
    }

    /** Taps the news row and gives the intent it starts. */
    private Intent openNews(MainActivity main, int position) {
        // Runs the row's click listener. The started intent is taken from the shadow's queue, so
        // each call consumes one.
        shadowOf((ListView) main.findViewById(R.id.lv_news)).performItemClick(position);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String lastUrl(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.wv_content)).getLastLoadedUrl();
    }

    @Test
    public void newsListOpensDetailWithItsExtras() {
        MainActivity main = home();
        ListView list = (ListView) main.findViewById(R.id.lv_news);
        // Builds row 1's view straight from the adapter to check its bound text without scrolling.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("新能源汽车充电安全小知识", text(row, R.id.tv_newsTitle));
        assertEquals("点赞 5    阅读 98", text(row, R.id.tv_newsNum));

        Intent open = openNews(main, 1);
        assertEquals(WebInformationActivity.class.getName(), open.getComponent().getClassName());
        // Row index 1 maps to the news item with id 2, whose URL is passed as EXTRA_URL.
        assertEquals(mServer.news("2").get("url"), open.getStringExtra(WebInformationActivity.EXTRA_URL));
        assertEquals("资讯详情", open.getStringExtra(WebInformationActivity.EXTRA_TITLE));
        assertEquals("2", ((InfoMationInfo) open.getSerializableExtra("InfoMationInfo")).getId());
        assertEquals("2", open.getStringExtra(WebInformationActivity.EXTRA_ID));
    }

    @Test
    public void detailCountsTheReadAndShowsCounts() {
        WebInformationActivity detail = Robolectric.buildActivity(WebInformationActivity.class,
                openNews(home(), 0)).setup().get();
        // Opening the detail screen reports a read; the server's readNum goes from 230 to 231
        // while the screen still shows 230.
        waitFor(() -> (Integer) mServer.news("1").get("readNum") == 231);
        assertEquals(mServer.news("1").get("url"), lastUrl(detail));
        assertEquals("资讯详情", text(detail, R.id.tv_titleName));
        assertEquals("12", text(detail, R.id.tv_dianzhang));
        assertEquals("230", text(detail, R.id.tv_changkongcishu));
    }

    @Test
    public void likeRaisesTheCountAndShareOffersTheUrl() {
        WebInformationActivity detail = Robolectric.buildActivity(WebInformationActivity.class,
                openNews(home(), 0)).setup().get();
        final TextView likes = (TextView) detail.findViewById(R.id.tv_dianzhang);
        likes.performClick();
        // The like request goes to the server; the label changes to 13 only after the reply, and
        // the server's likeNum must match it.
        waitFor(() -> "13".equals(likes.getText().toString()));
        assertEquals(13, mServer.news("1").get("likeNum"));

        View share = detail.findViewById(R.id.iv_rightMenu);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Share wraps an ACTION_SEND intent in a chooser, with the news URL as its text.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(mServer.news("1").get("url"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closeLinksFinishOrEndTheSession() {
        String page = "http://app.example:8081/page";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra(WebActivity.EXTRA_URL, page)).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.wv_content);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Calls the client's onLoadResource directly with a close parameter. logout clears the
        // session and starts MainActivity with ACTION_LOGOUT, but leaves this screen open.
        client.onLoadResource(webView, page + "?close=logout");
        assertEquals("", SPAccounts.getString("appSid", null));
        Intent logout = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_LOGOUT, logout.getAction());
        assertFalse(web.isFinishing());

        // close finishes the web screen.
        client.onLoadResource(webView, page + "?close=close");
        assertTrue(web.isFinishing());

        // Delivering the logout intent to a main screen opens login and finishes that main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().newIntent(logout).get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void illegalQueryLoadsTheTokenUrl() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.tv_illegalQuery).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // Rebuilds the expected token: AES in ECB mode with PKCS5 padding over userId followed by
        // the user_from value, then Base64, and URL-encoded in the assertion.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_CHARS".getBytes(), "AES"));
        String token = Base64.getEncoder().encodeToString(aes.doFinal("1001YOUR_USER_FROM".getBytes()));
        // The loaded URL must carry user_id, user_from and the token as query parameters.
        assertEquals("https://wap.cx580.com/illegal?user_id=1001&user_from=YOUR_USER_FROM&token="
                + URLEncoder.encode(token, "utf-8"), lastUrl(web));
        assertEquals(View.VISIBLE, web.findViewById(R.id.rl_title).getVisibility());
        assertEquals("违章查询", text(web, R.id.tv_titleName));

        // Another member signed in later gets a URL of their own.
        SPAccounts.put("userId", "1002");
        // The new userId appears in the next URL, so the URL is built on each tap, not cached.
        main.findViewById(R.id.tv_illegalQuery).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL)
                .startsWith("https://wap.cx580.com/illegal?user_id=1002&"));
    }
}
