/*
 * Drives PersonalInfoActivity under Robolectric against the test server mServer. Each test opens
 * the screen with the intent that MyFragment's personal-info row starts, then waits until the
 * profile has filled the form. It then clicks and types, and checks both the views and mServer's
 * member record. Choices in dialogs go through choose, which finds the list in the latest dialog's
 * window and clicks the item whose adapter value equals the given text. The camera test first
 * registers MediaProvider under the media authority, then feeds camera and crop results back
 * through the ShadowActivity to drive the picture upload.
 */
package com.dalsator.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.AppTestBase;
import com.dalsator.activity.safesetup.ReviseNserPasswordActivity;
import com.dalsator.fragment.MyFragment;
import com.dalsator.main.R;
import com.dalsator.sharedPreferences.SPAccounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Map;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoActivityTest extends AppTestBase {

    /** Taps 个人信息 in MyFragment, starts the screen with that intent and waits for the profile. */
    private PersonalInfoActivity openLoaded() {
        // A bare FragmentActivity hosts MyFragment so the screen is reached the way the app
        // reaches it. commitNow attaches the fragment at once, so its row view exists for the
        // click that follows.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        host.findViewById(R.id.tv_personalInfo).performClick();
        // Robolectric records started intents instead of launching them. The click's intent is
        // taken here so the screen is built from it with the same extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        // A filled name field marks the loaded profile; every test relies on this wait before it
        // reads or edits the form.
        waitFor(() -> text(activity, R.id.et_name).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Taps the item with that text in the list of the dialog just shown. */
    private static void choose(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog has already been dismissed, so a stale dialog from an earlier
        // step is never used.
        assertTrue(dialog.isShowing());
        ListView list = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched with equals against the adapter's values, so only an adapter
            // holding the label strings themselves can match.
            if (item.equals(list.getItemAtPosition(i))) {
                // The row view is built through the adapter rather than taken from the list, since
                // the list may not have laid out its children yet. The position is also passed as
                // the id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Runs the work the click posted on the main looper, such as the listener's update
                // and the dialog closing, before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Depth-first search of the view tree. It returns the first ListView in child order, or null
     * when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test sits in the loop condition, so a plain View ends the loop at once
        // and a leaf returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void loadFillsFieldsFromMember() {
        PersonalInfoActivity activity = openLoaded();
        Map<String, Object> member = mServer.member(ApiStandIn.MEMBER_ID);
        assertEquals(member.get("name"), text(activity, R.id.et_name));
        assertEquals(member.get("nickName"), text(activity, R.id.et_nickName));
        // The member's sex is shown as a label, not a number; choosing 女 stores 2, as
        // saveChangesMemberAndAccount checks.
        assertEquals("男", text(activity, R.id.tv_sex));
        assertEquals(member.get("phone"), text(activity, R.id.et_cellPhone));
        // The member's email value fills et_qq, and saving writes et_qq back to email.
        assertEquals(member.get("email"), text(activity, R.id.et_qq));
        // The header view's tag holds the full picture address: the picture host prefix followed
        // by the member's imgPath.
        assertEquals("http://app.example:8081/" + member.get("imgPath"), activity.findViewById(R.id.iv_header).getTag());
    }

    @Test
    public void saveWithBadPhoneSendsNothing() throws Exception {
        PersonalInfoActivity activity = openLoaded();
        type(activity, R.id.et_nickName, "新昵称");
        // An 11-digit number starting with 2. It must be refused, unlike 13912345678, which the
        // save test accepts.
        type(activity, R.id.et_cellPhone, "23800138000");
        activity.findViewById(R.id.bt_save).performClick();
        // A negative check has no condition to wait for. A fixed pause lets any request that was
        // sent reach the server before the looper runs and the record is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        // 小张 is the nickname the server starts with. An unchanged record means no update reached
        // it, even though the nickname field was edited.
        assertEquals("小张", mServer.member(ApiStandIn.MEMBER_ID).get("nickName"));
    }

    @Test
    public void saveChangesMemberAndAccount() {
        PersonalInfoActivity activity = openLoaded();
        type(activity, R.id.et_name, "李四");
        type(activity, R.id.et_nickName, "小李");
        activity.findViewById(R.id.ll_sex).performClick();
        choose("女");
        type(activity, R.id.et_cellPhone, "13912345678");
        type(activity, R.id.et_qq, "987654");
        activity.findViewById(R.id.bt_save).performClick();
        // The toast carries the message of the server's update reply, so once it shows, the record
        // already holds the new values.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> member = mServer.member(ApiStandIn.MEMBER_ID);
        assertEquals("李四", member.get("name"));
        assertEquals("小李", member.get("nickName"));
        // Stored as the Integer 2, since the server parses sex to a number.
        assertEquals(2, member.get("sex"));
        assertEquals("13912345678", member.get("phone"));
        assertEquals("987654", member.get("email"));
        // Saving also writes the new nickname and phone into SPAccounts under nickName and
        // cellPhone.
        assertEquals("小李", SPAccounts.getString("nickName", null));
        assertEquals("13912345678", SPAccounts.getString("cellPhone", null));
    }

    @Test
    public void sexDialogShowsChoice() {
        PersonalInfoActivity activity = openLoaded();
        activity.findViewById(R.id.ll_sex).performClick();
        choose("女");
        // Choosing each label in turn shows that the dialog can be reopened and that tv_sex
        // follows the last choice.
        assertEquals("女", text(activity, R.id.tv_sex));
        activity.findViewById(R.id.ll_sex).performClick();
        choose("男");
        assertEquals("男", text(activity, R.id.tv_sex));
    }

    /**
     * The system's media provider, which Robolectric lacks: starting the camera with a file Uri
     * (target SDK 23) has it scan the file, and the camera gets the content Uri of that file.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority("media").path(arg).build());
            return out;
        }

        // nothing else is asked of it
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void croppedCameraPictureIsUploadedAndShown() throws Exception {
        // Registered before the screen starts, so starting the camera finds a provider under the
        // media authority.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        PersonalInfoActivity activity = openLoaded();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.rl_header).performClick();
        choose("照相机");
        // A cancelled camera crops nothing.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // After a cancel, no crop may be started.
        assertNull(shadow.getNextStartedActivity());
        activity.findViewById(R.id.rl_header).performClick();
        choose("照相机");
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(photo);

        // The camera reply carries no data, because the picture goes to EXTRA_OUTPUT. The crop
        // must therefore be built from that file, which is checked by path next.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo.getPath(), crop.getData().getPath());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No cropper runs, so the test writes an 8 by 8 red JPEG to the crop's output file itself.
        // The stream is closed before the result is sent, so the screen reads a complete file.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // The server numbers uploads from 1, so this member's first upload ends in -1.jpg.
        String uploaded = "upload/header/" + ApiStandIn.MEMBER_ID + "-1.jpg";
        // The header's tag switches to the uploaded picture's address only after the upload reply;
        // the record's imgPath must then match too.
        waitFor(() -> ("http://app.example:8081/" + uploaded).equals(activity.findViewById(R.id.iv_header).getTag()));
        assertEquals(uploaded, mServer.member(ApiStandIn.MEMBER_ID).get("imgPath"));
    }

    @Test
    public void passwordRowStartsItsScreen() {
        PersonalInfoActivity activity = openLoaded();
        activity.findViewById(R.id.ll_modifyPassword).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Compares the class name, since the started intent is only recorded and not launched.
        assertEquals(ReviseNserPasswordActivity.class.getName(), started.getComponent().getClassName());
    }
}
