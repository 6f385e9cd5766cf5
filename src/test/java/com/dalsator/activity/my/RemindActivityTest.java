/*
 * Tests RemindActivity's paged reminder list against mServer's messages. A screen is opened
 * through a MyFragment row; tests then load more, pull to refresh, select and delete in edit mode,
 * and swipe to delete. Each checks the list, the (checked/total) label and the server's message
 * store. The list has a header at position 0, so data position n is list position n + 1, and a
 * page of 20 gives a count of 21. Blocks synchronized on mServer hold back the server's replies,
 * whose handler locks the same object, so the test can finish layout or gestures before a reply
 * arrives.
 */
package com.dalsator.activity.my;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.hankkin.library.RefreshSwipeMenuListView;
import com.dalsator.AppTestBase;
import com.dalsator.bean.RemindBean;
import com.dalsator.fragment.MyFragment;
import com.dalsator.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class RemindActivityTest extends AppTestBase {
    /**
     * Set by open; each test opens one screen.
     */
    private RemindActivity mActivity;
    private RefreshSwipeMenuListView mList;

    /** Taps the category's row in MyFragment and starts the screen with the intent it builds. */
    private void open(int rowId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        host.findViewById(rowId).performClick();
        synchronized (mServer) { // the first page's reply waits until the screen is laid out
            mActivity = Robolectric.buildActivity(RemindActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        }
        mList = mActivity.findViewById(R.id.mRefreshSwipeMenuListView);
        // tv_num is filled once the first page's total is known.
        waitFor(() -> text(R.id.tv_num).length() > 0);
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    /**
     * Category 2 holds the reminders that tv_carRemind opens, as the delete tests check through
     * it.
     */
    private int count(int categoryId) {
        return mServer.messageCount(ApiStandIn.MEMBER_ID, categoryId);
    }

    /** The item view of a data position (list position + 1, the header being 0). */
    private View row(int position) {
        // getChildAt counts only the rows on screen, so the first visible position is subtracted.
        // Child 0 of a row is the item and child 1 the swipe menu. For example, data position 2
        // with list position 0 first visible is child 3.
        return ((ViewGroup) mList.getChildAt(position + 1 - mList.getFirstVisiblePosition())).getChildAt(0);
    }

    private RemindBean.Row data(int position) {
        // +1 skips the header, which the list's positions count.
        return (RemindBean.Row) mList.getItemAtPosition(position + 1);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; the event is recycled once
        // dispatched.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        mList.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPageThenLoadMoreAndPullRefresh() {
        open(R.id.tv_carRemind);
        // 21 = header + a first page of 20 of the 25 car reminders.
        assertEquals(21, mList.getCount());
        assertEquals("车辆提醒", ((TextView) row(0).findViewById(R.id.tv_title)).getText().toString());
        ImageView logo = row(0).findViewById(R.id.iv_logo);
        assertEquals(R.mipmap.ic_car_remind, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The server lists messages newest first, so row 0 is the latest.
        assertEquals("2026-03-25 07:48:00", ((TextView) row(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("保养已到期，请尽快前往门店保养。", ((TextView) row(0).findViewById(R.id.tv_content)).getText().toString());
        // Checked rows over the server's total, not over the 20 rows loaded.
        assertEquals("(0/25)", text(R.id.tv_num));

        synchronized (mServer) { // building the last row asks for page 2
            // Position 20 is the last loaded row. The lock keeps page 2's reply back until the row
            // has been built and the looper idled.
            mList.setSelection(20);
            idle();
        }
        // 26 = header + all 25.
        waitFor(() -> mList.getCount() == 26);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            ids.add(data(i).getId());
        }
        // 25 distinct ids show that page 2 was appended without repeating page 1's rows.
        assertEquals(25, ids.size());
        assertEquals("车辆已点火启动。", data(24).getContent());
        assertEquals("(0/25)", text(R.id.tv_num));

        synchronized (mServer) {
            mList.setSelection(0);
            idle();
            // A pull from the top edge down 95 pixels starts a refresh. The row tap that follows
            // arrives while the refresh reply is still held by the lock.
            touch(MotionEvent.ACTION_DOWN, 100, 5);
            touch(MotionEvent.ACTION_MOVE, 100, 100);
            touch(MotionEvent.ACTION_UP, 100, 100);
            touch(MotionEvent.ACTION_DOWN, 100, 200); // a tap on a row while the refresh is under way
            touch(MotionEvent.ACTION_UP, 100, 200);
            idle();
        }
        // A refresh replaces the 25 rows with the first page again: header + 20.
        waitFor(() -> mList.getCount() == 21);
        // m30 is the newest message, back at the top.
        assertEquals("m30", data(0).getId());
    }

    @Test
    public void emptyCategoryShowsHint() {
        open(R.id.tv_noticeRemind);
        // A category without messages hides the list and shows the hint.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(View.GONE, mList.getVisibility());
    }

    @Test
    public void selectAllThenDeleteTwoCheckedRows() {
        open(R.id.tv_carRemind);
        // The right menu switches to edit mode: label 取消, with the delete bar and the check boxes
        // shown.
        mActivity.findViewById(R.id.tv_rightMenu).performClick();
        idle();
        assertEquals("取消", text(R.id.tv_rightMenu));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.ll_del).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_check).getVisibility());
        mActivity.findViewById(R.id.iv_allSelect).performClick();
        // Select all checks the 20 loaded rows, not all 25; a second tap clears them.
        assertEquals("(20/25)", text(R.id.tv_num));
        mActivity.findViewById(R.id.iv_allSelect).performClick();
        assertEquals("(0/25)", text(R.id.tv_num));

        idle();
        String first = data(0).getId(), third = data(2).getId();
        row(0).findViewById(R.id.iv_check).performClick();
        row(2).findViewById(R.id.iv_check).performClick();
        // Two single checks give (2/25).
        assertEquals("(2/25)", text(R.id.tv_num));
        mActivity.findViewById(R.id.tv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除这些信息吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // (0/23): the checks are cleared and the total drops by the two deleted.
        waitFor(() -> "(0/23)".equals(text(R.id.tv_num)));
        assertEquals(23, count(2));
        assertFalse(mServer.hasMessage(first) || mServer.hasMessage(third));
        // The list is reloaded from page 1: header + 20 of the 23 left. m29 is at the top because
        // m30, the first row, was deleted, and edit mode ends.
        assertEquals(21, mList.getCount());
        assertEquals("m29", data(0).getId());
        assertEquals(View.GONE, mActivity.findViewById(R.id.ll_del).getVisibility());
    }

    @Test
    public void deleteWithNoneCheckedSendsNothing() {
        open(R.id.tv_carRemind);
        mActivity.findViewById(R.id.tv_rightMenu).performClick();
        // Delete with nothing checked still asks for confirmation.
        mActivity.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming then only shows a toast. No message is removed, and the list and edit mode
        // stay as they were.
        assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());
        assertEquals(21, mList.getCount());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.ll_del).getVisibility());
        assertEquals(25, count(2));
    }

    @Test
    public void swipeDeletesOneRow() {
        open(R.id.tv_carRemind);
        String id = data(1).getId();
        // List child 2 is data position 1 when the list starts at the top, since the header is
        // child 0.
        ViewGroup rowView = (ViewGroup) mList.getChildAt(2 - mList.getFirstVisiblePosition());
        float y = rowView.getTop() + rowView.getHeight() / 2f;
        // A 100-pixel drag to the left across the middle of the row opens its swipe menu, the
        // row's second child.
        touch(MotionEvent.ACTION_DOWN, 250, y);
        touch(MotionEvent.ACTION_MOVE, 150, y);
        touch(MotionEvent.ACTION_UP, 150, y);
        View strip = rowView.getChildAt(1);
        assertEquals(View.VISIBLE, strip.getVisibility());
        TextView del = (TextView) ((ViewGroup) strip).getChildAt(0);
        assertEquals("删除", del.getText().toString());
        del.performClick();
        // Advances the main looper by 400 ms, so work posted with a delay up to that runs before
        // waiting on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> !mServer.hasMessage(id));
        assertEquals(24, count(2));
        // 20, not 21: the deleted row is dropped from the loaded rows (header + 19) instead of
        // page 1 being fetched again.
        assertEquals(20, mList.getCount());
        for (int i = 0; i < 19; i++) {
            assertFalse(id.equals(data(i).getId()));
        }
        // The row after the deleted one moves into its place.
        assertEquals("m28", data(1).getId());
    }
}
