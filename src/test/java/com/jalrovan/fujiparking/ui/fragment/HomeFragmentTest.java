/*
 * Tests the home screen's car cards against the in-process parking server. start stores a phone,
 * builds the main screen and waits until the home fragment's adapter holds the expected number of
 * cards with the first one laid out. card then waits on one page until its loading view is gone
 * and a given state view has the wanted visibility. With PHONE the server returns four cards:
 * monthly, temporary overtime, one showing neither the empty nor the not-admitted view, and one
 * not admitted. Lock state is kept in the user properties file per car number, and several tests
 * change the server's private db by reflection before or during a flow.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.ParkingBean;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.NormalChargeActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.AddCarNoActivity;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import parkingserver.ParkingServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.jalrovan.fujiparking.ScanHelper.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTest {
    /**
     * Gate QR prefix; tests append a suffix, where 01001 brings the entry toast, 02002 the exit
     * toast and 02001 the invalid exit booth toast.
     */
    private static final String GATE = "http://pay.example/scan?key=FUJICA9600140011500000";

    /**
     * Set by start and read by card and the waits; each call to start replaces both.
     */
    private MainActivity main;
    private HomeFragment home;

    @Test
    public void cardsShowEachCarByItsStatusAndTheDotsTurnThePages() {
        start(PHONE, 4);
        View monthly = card(0, R.id.frg_month_fee);
        assertEquals("粤B12345", text(monthly, R.id.frag_month_carno));
        assertEquals("福田中心区停车场", text(monthly, R.id.frag_month_tv_address));
        // Only the length of the time text, ten characters, is checked.
        assertEquals(10, text(monthly, R.id.frag_month_tv_time).length());

        View dots = ((ViewGroup) main.findViewById(R.id.magic_indicator1)).getChildAt(0);
        // The indicator's first child spans all dots: just left of its middle selects page 1, its
        // right edge page 3 and just right of the middle page 2.
        tap(dots, dots.getWidth() / 2 - 1);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        View temporary = card(1, R.id.frg_time_overtime);
        assertEquals("粤B67890", text(temporary, R.id.frag_time_overtime_carno));
        assertEquals("市民中心地下停车场", text(temporary, R.id.frag_time_overtime_parkingname));
        assertEquals("￥ 16.0", text(temporary, R.id.frag_time_overtime_price));
        // Two hours and some minutes parked, with the price shown as 16.0.
        assertTrue(text(temporary, R.id.frag_time_overtime_time).startsWith("已经停车2小时3"));

        tap(dots, dots.getWidth() - 1);
        assertEquals("粤B88888", text(card(3, R.id.frg_not_admitted), R.id.not_admitted_carno));
        tap(dots, dots.getWidth() / 2 + 1);
        // The third card hides its empty-car view, and its not-admitted view is hidden as well.
        View storedValue = card(2, R.id.frg_nocar, View.GONE);
        assertEquals(View.GONE, storedValue.findViewById(R.id.frg_not_admitted).getVisibility());
    }

    @Test
    public void emptyCardLeadsToLoginOrToAddingACarAndAPullReloads() throws Exception {
        // An empty phone gives a single empty card whose add button leads to login.
        start("", 1);
        card(0, R.id.frg_nocar).findViewById(R.id.add_tv_car).performClick();
        waitForStarted(LoginActivity.class);

        loggedIn();
        View refresh = main.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // A down at y 10, moves every 20 pixels up to 580 and an up at 600 drag far enough to
        // start the refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y < 600; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
        // Robolectric runs the spinner's animation but not View.onAnimationEnd, where the layout calls its listener
        View spinner = ((ViewGroup) refresh).getChildAt(1);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
        // Once the listener has run, the reload brings back the four cards.
        waitFor("cards reloaded", () -> home.fragadapter.getCount() == 4);

        // This number has no cars, so the empty card's button opens adding a car instead of login.
        start("13900000000", 1);
        card(0, R.id.frg_nocar).findViewById(R.id.add_tv_car).performClick();
        waitForStarted(AddCarNoActivity.class);
        main.findViewById(R.id.home_iv_scan).performClick(); // a user with no cars of their own
        // The entry scan turns the empty card into an unlicensed-car card, and the exit scan turns
        // it back.
        scan(main, GATE + "01001");
        card(0, R.id.frg_unlicensed_car);
        main.findViewById(R.id.home_iv_scan).performClick();
        scan(main, GATE + "02002");
        card(0, R.id.frg_nocar);
    }

    @Test
    public void leavingWhileTheCarsLoadIsQuiet() {
        loggedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is taken before the screen is paused and stopped, so its refresh can still
        // be called afterwards.
        HomeFragment leaving = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
        controller.pause().stop();
        leaving.onRefresh(null); // the car list is still on its way when the screen goes
        controller.destroy();
        // The test passes if the request that finishes after destroy throws nothing.
        waitForRequests();
    }

    @Test
    public void lockAndUnlockAParkedCarFromItsCard() {
        start(PHONE, 4);
        TextView lock = card(0, R.id.frg_month_fee).findViewById(R.id.frag_month_lock);
        // The first tap locks and flips the label to unlock; the properties file keeps the last
        // action taken, keyed by card kind and car number.
        lock.performClick();
        waitForToast("锁车成功");
        assertEquals("解锁", lock.getText().toString());
        assertEquals("锁车", PropertiesUtils.getValue(USER_FILE, "KEY_MONTH_LOCY_STATE粤B12345", ""));
        lock.performClick();
        waitForToast("解锁成功");
        assertEquals("锁车", lock.getText().toString());

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        TextView timeLock = card(1, R.id.frg_time_overtime).findViewById(R.id.frag_time_overtime_lock);
        timeLock.performClick();
        waitForToast("锁车成功");
        assertEquals("解锁", timeLock.getText().toString());
        timeLock.performClick();
        waitForToast("解锁成功");
        assertEquals("解锁", PropertiesUtils.getValue(USER_FILE, "KEY_TIME_LOCY_STATE粤B67890", ""));
    }

    @Test
    public void aRefusedLockLeavesTheNextTapLocking() throws Exception {
        start(PHONE, 4);
        TextView lock = card(0, R.id.frg_month_fee).findViewById(R.id.frag_month_lock);
        // With IsLockCar 0 on every lot the server refuses; the label must not flip, so after
        // lockable(1) the next tap still locks.
        lockable(0);
        lock.performClick();
        waitForToast("该车场不支持锁车");
        lockable(1);
        lock.performClick();
        waitForToast("锁车成功");
        assertEquals("解锁", lock.getText().toString());

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        TextView timeLock = card(1, R.id.frg_time_overtime).findViewById(R.id.frag_time_overtime_lock);
        lockable(0);
        timeLock.performClick();
        waitForToast("该车场不支持锁车");
        lockable(1);
        timeLock.performClick();
        waitForToast("锁车成功");
        assertEquals("解锁", timeLock.getText().toString());
    }

    @Test
    public void eachCarKeepsItsOwnLock() throws Exception {
        JsonArray cards = db().getAsJsonArray("Cards");
        JsonObject monthly = cards.get(0).getAsJsonObject().deepCopy(); // 粤B67890 gets a monthly card too
        monthly.addProperty("CarNo", "粤B67890");
        // A different parking code keeps the copy a separate card.
        monthly.addProperty("ParkingCode", "00140011500001");
        cards.add(monthly);
        start(PHONE, 4);
        card(0, R.id.frg_month_fee).findViewById(R.id.frag_month_lock).performClick();
        waitForToast("锁车成功");

        // Building the screen again reloads from the server and the properties file, and only the
        // car that was locked shows unlock.
        start(PHONE, 4);
        assertEquals("解锁", text(card(0, R.id.frg_month_fee), R.id.frag_month_lock));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("锁车", text(card(1, R.id.frg_month_fee), R.id.frag_month_lock));
    }

    @Test
    public void unlicensedCarScansInAtTheGateAndOutFromItsCard() {
        start(PHONE, 4);
        main.findViewById(R.id.home_iv_scan).performClick();
        scan(main, GATE + "01001");
        // A successful entry adds a fifth card.
        waitFor("unlicensed card", () -> home.fragadapter.getCount() == 5);
        assertTrue(ShadowToast.showedToast("入场成功"));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1); // a verified car keeps its lock
        assertEquals(View.VISIBLE, card(1, R.id.frg_time_overtime).findViewById(R.id.frag_time_overtime_lock).getVisibility());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4);
        View unlicensed = card(4, R.id.frg_unlicensed_car);
        // The unlicensed card shows the number the app saved in preferences under zingcaNo.
        assertEquals(SPUtils.get("zingcaNo", ""), text(unlicensed, R.id.frag_unlicensed_carno));
        assertEquals("福田中心区停车场", text(unlicensed, R.id.frag_unlicensed_parkingname));

        // The card's submit opens the scanner; scanning the exit gate removes the card and clears
        // the saved parking code.
        unlicensed.findViewById(R.id.unlicensed_car_tv_sumbit).performClick();
        scan(main, GATE + "02002");
        waitFor("card gone", () -> home.fragadapter.getCount() == 4);
        assertTrue(ShadowToast.showedToast("出场成功"));
        assertEquals("", SPUtils.get("zingparkCode", ""));
    }

    @Test
    public void gateCodesAreCheckedBeforeTheGateIsAsked() {
        start("", 1);
        main.findViewById(R.id.home_iv_scan).performClick();
        // An exit scan with no entry is refused.
        scan(main, GATE + "02002");
        waitForToast("请先进场");
        main.findViewById(R.id.home_iv_scan).performClick();
        // A key of a different form from the gate codes is rejected as not a valid QR code.
        scan(main, "http://pay.example/scan?key=FUJICA98001400115000010100000000002019000002");
        waitForToast("不是有效的二维码");

        main.findViewById(R.id.home_iv_scan).performClick();
        scan(main, GATE + "01001");
        // Waits for the toast, the single card and its arguments, so the unlicensed card is built
        // before the exit scans.
        waitFor("unlicensed card", () -> ShadowToast.showedToast("入场成功") && home.fragadapter.getCount() == 1
                && home.fragmentList.get(0).getArguments() != null);
        main.findViewById(R.id.home_iv_scan).performClick();
        scan(main, GATE + "02001");
        waitForToast("无效的出口岗亭");
        main.findViewById(R.id.home_iv_scan).performClick();
        scan(main, GATE + "02002");
        waitForToast("出场成功");
        assertEquals("", SPUtils.get("zingcaNo", ""));
    }

    @Test
    public void payFromTheHomeCardOpensTheChargeScreenWithThatCar() {
        start(PHONE, 4);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        card(1, R.id.frg_time_overtime).findViewById(R.id.time_overtime_tv_sumbit).performClick();
        NormalChargeActivity charge = open(NormalChargeActivity.class, waitForStarted(NormalChargeActivity.class));
        // The card passes its ParkingBean as the parkinfo extra, whose data type must be 3.
        assertEquals(3, ((ParkingBean) charge.getIntent().getSerializableExtra("parkinfo")).getDataType());
        assertEquals("粤B67890", text(charge.getWindow().getDecorView(), R.id.normal_carno));
        assertEquals("￥ 16.0", text(charge.getWindow().getDecorView(), R.id.normal_parking_price));
    }

    private void start(String phone, int cards) {
        // The phone is stored before the screen is built, so the fragment's first load already
        // uses it.
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Also waits for the first card's view, since card lookups read views from the fragments.
        waitFor(cards + " cards", () -> home.fragadapter.getCount() == cards && home.fragmentList.get(0).getView() != null);
    }

    /** The card at that page once it shows the given state. */
    private View card(int index, int state) {
        return card(index, state, View.VISIBLE);
    }

    private View card(int index, int state, int visibility) {
        // A GONE loading view means the card's data has arrived, so the state view can be checked.
        waitFor("card " + index, () -> home.fragmentList.get(index).getView() != null
                && home.fragmentList.get(index).getView().findViewById(R.id.loadView).getVisibility() == View.GONE
                && home.fragmentList.get(index).getView().findViewById(state).getVisibility() == visibility);
        return home.fragmentList.get(index).getView();
    }

    /** Whether the lots let cars be locked from the app. */
    private static void lockable(int lockCar) throws Exception {
        // Sets IsLockCar on every lot in the server's Lots array.
        for (JsonElement lot : db().getAsJsonArray("Lots")) {
            lot.getAsJsonObject().addProperty("IsLockCar", lockCar);
        }
    }

    private static JsonObject db() throws Exception {
        Field db = ParkingServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(server);
    }

    /**
     * A down and an up at the same instant at height 5 make a tap at x.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
