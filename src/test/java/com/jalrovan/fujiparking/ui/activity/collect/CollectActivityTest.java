/*
 * Tests the favourite car parks opened from the home tab. Each row shows the lot, its address,
 * number, price and distance from the set location, and tapping it opens the lot's details. A row
 * swiped left reveals a delete button that removes the favourite. A refused location permission
 * leaves the list without an adapter. An account with no favourites shows the empty view. located
 * builds the screen, grants any pending permission and pauses and resumes it.
 */
package com.jalrovan.fujiparking.ui.activity.collect;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.ListRows;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.ParkingDetailsActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectActivityTest extends AppTest {

    @After
    public void defaultPosition() {
        // Removing the property after each test keeps one test's position from leaking into the
        // next.
        System.clearProperty("amap.location");
    }

    @Test
    public void myFavouritesFromTheHomeTabShowHowFarEachLotIsAndOpenIt() {
        System.setProperty("amap.location", "22.5442,114.0606"); // 0.001° east of 市民中心地下停车场
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_collect).performClick();
        CollectActivity collect = located(waitForStarted(CollectActivity.class));
        RecyclerView list = collect.findViewById(R.id.collect_recyclerview);
        assertEquals(2, ListRows.loaded(list));

        View near = ListRows.row(list, 0);
        assertEquals("市民中心地下停车场 深圳市福田区福中三路1号 12 8元", text(near, R.id.item_collect_parkingname) + " "
                + text(near, R.id.item_collect_address) + " " + text(near, R.id.item_collect_number) + " "
                + text(near, R.id.item_collect_price));
        // 0.001° of longitude at latitude 22.54 is about 111320 m × cos 22.54° × 0.001, roughly
        // 102.8 m, hence the 102–104 window.
        assertDistance(near, 102, 104);
        assertDistance(ListRows.row(list, 1), 1350, 1360);

        near.findViewById(R.id.ll_item_collect).performClick();
        // Tapping the row's inner layout starts ParkingDetailsActivity, with the lot's code and
        // name passed as extras.
        Intent details = waitForStarted(ParkingDetailsActivity.class);
        assertEquals("00140011500001", details.getStringExtra("ParkingCode"));
        assertEquals("市民中心地下停车场", details.getStringExtra("ParkingName"));
    }

    @Test
    public void aSwipedFavouriteIsDeleted() {
        loggedIn();
        // No intent is needed here because no location is checked.
        CollectActivity collect = located(null);
        RecyclerView list = collect.findViewById(R.id.collect_recyclerview);
        ListRows.loaded(list);
        View row = ListRows.row(list, 0);
        swipeLeft(row);
        View delete = row.findViewById(R.id.btnDelete);
        // After the swipe the row is scrolled left by exactly the delete button's width, so the
        // whole button is showing.
        assertEquals(delete.getWidth(), row.getScrollX());
        delete.performClick();
        waitForToast("删除成功");
        // Deleting scrolls the row back to 0, and the adapter drops to one item.
        assertEquals(0, row.getScrollX());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("会展中心停车场", text(ListRows.row(list, 0), R.id.item_collect_parkingname));

        // A new screen reloads from the server and still shows one favourite, so the deletion was
        // stored there.
        CollectActivity again = located(null);
        RecyclerView after = again.findViewById(R.id.collect_recyclerview);
        assertEquals(1, ListRows.loaded(after));
        assertEquals("会展中心停车场", text(ListRows.row(after, 0), R.id.item_collect_parkingname));
    }

    @Test
    public void noLocationPermissionOrNoFavouritesShowNoList() {
        loggedIn();
        ActivityController<CollectActivity> screen = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity refused = screen.get();
        String[] asked = shadowOf(refused).getLastRequestedPermission().requestedPermissions;
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is only acted on when the screen resumes, so it is paused and resumed before
        // the toast is awaited.
        screen.pause().resume();
        waitForToast("用户拒绝使用此权限！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog goes too
        // With no permission the list never gets an adapter.
        assertNull(((RecyclerView) refused.findViewById(R.id.collect_recyclerview)).getAdapter());

        // With a phone that has no favourites, the empty view shows.
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", "13900000000");
        CollectActivity none = located(null);
        waitFor("no favourites", () -> none.findViewById(R.id.ll_collect).getVisibility() == View.VISIBLE);
    }

    /** Opens the screen and grants the location; closing the permission dialog resumes the screen. */
    private static CollectActivity located(Intent intent) {
        ActivityController<CollectActivity> screen = Robolectric.buildActivity(CollectActivity.class, intent).setup();
        // A request is only answered if one was made; with nothing asked, the screen still goes
        // through pause and resume.
        if (shadowOf(screen.get()).getLastRequestedPermission() != null) {
            grantRequested(screen.get());
        }
        screen.pause().resume();
        return screen.get();
    }

    /** The distance reads in metres with one decimal. */
    private static void assertDistance(View row, double from, double to) {
        String distance = text(row, R.id.item_collect_nav);
        // The distance must read as digits, one decimal and "m", for example "102.8m", which
        // parses to 102.8 after the "m" is removed.
        assertTrue(distance, distance.matches("\\d+\\.\\dm"));
        double metres = Double.parseDouble(distance.replace("m", ""));
        assertTrue(distance, metres >= from && metres <= to);
    }

    /** A finger drags the row from its right edge to its left edge. */
    private static void swipeLeft(View row) {
        long down = SystemClock.uptimeMillis();
        // The finger starts 5 px inside the right edge, halfway down the row.
        float y = row.getHeight() / 2f, right = row.getWidth() - 5f;
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, right, y, 0));
        // Moves go left 40 px at a time, starting 20 px from the start point. On a 300 px row that
        // is x = 275, 235 and so on down to 35, then the finger lifts at x = 5.
        for (float x = right - 20; x > 5; x -= 40) {
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 5f, y, 0));
    }
}
