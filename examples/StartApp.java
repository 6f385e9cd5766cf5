/*
 * Start example (README, Start): runs the app under Robolectric, its host here, against the API
 * stand-in, as a signed-in member with a bound WiFi box. Prints the texts of the main screen and
 * saves a picture of it to target/screen.png. Run: mvn test -Dtest=StartApp
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.main.R;
import com.dalsator.sharedPreferences.SPAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import apistandin.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric hosts the app in the JVM, and the NATIVE graphics mode lets the drawing of the decor
 * view into a Bitmap below produce real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server starts before any app code runs and is stopped in the finally block, so it
        // also stops when the wait below fails.
        ApiStandIn server = ApiStandIn.start();
        server.useAsProxy();
        try {
            // These account values must be written before the launcher activity is built, so that
            // its startup sees a signed-in member with a bound box.
            SPAccounts.put("userId", ApiStandIn.MEMBER_ID);
            SPAccounts.put("appSid", ApiStandIn.APP_SID);
            SPAccounts.put("carDId", ApiStandIn.WIFI_BOX);
            SPAccounts.put("obdType", "WIFI-OBD");

            Application app = RuntimeEnvironment.getApplication();
            // The launcher is read from the manifest's launch intent instead of being named, so
            // the example starts whatever activity the package launches.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            // Polls for up to 10000 ms. Each pass runs the tasks queued on the main looper, such
            // as HomeFragment's posted news update, then waits 20 ms for the network threads, then
            // looks the list up again because it may not exist yet.
            long end = System.currentTimeMillis() + 10000;
            ListView news;
            do { // replies arrive on OkHttp's threads; run the main looper until the news show
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                news = (ListView) activity.findViewById(R.id.lv_news);
            } while ((news == null || news.getChildCount() == 0) && System.currentTimeMillis() < end);
            if (news == null || news.getChildCount() == 0) {
                throw new AssertionError("the news list did not fill within 10 s");
            }

            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: target/screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order. isShown is false if the view or any ancestor is
     * hidden, and TextView subclasses such as buttons are printed too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
