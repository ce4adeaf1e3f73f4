/*
 * Drives the third tab of MainActivity (index 2) through Robolectric. With no stored login, the
 * header shows placeholder name and number texts, every row in ROWS leads to LoginActivity, and
 * the feedback row opens its screen anyway. After loggedIn() and a stored user name, a pause and
 * resume refreshes the header and each row opens its own screen. The other tests check the share
 * row's chooser intent and the newbie guide, which runs from the home tab's instructions through
 * ServiceWindowActivity and ends at this tab's door hint. AppTest helpers such as selectTab,
 * click, waitForStarted and open do the tapping and waiting.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.OpenMainActivityEvent;
import com.jalrovan.fujiparking.ui.activity.HelpAndFeedbackActivity;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.ParkingBillsActivity;
import com.jalrovan.fujiparking.ui.activity.PayActivity;
import com.jalrovan.fujiparking.ui.activity.SystemSettingActivity;
import com.jalrovan.fujiparking.ui.activity.VisitorQRCodeActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.CarManagesActivity;
import com.jalrovan.fujiparking.ui.activity.card.CardActivity;
import com.jalrovan.fujiparking.ui.activity.coupon.CouponActivity;
import com.jalrovan.fujiparking.ui.activity.door.OpenDoorActivity;
import com.jalrovan.fujiparking.ui.activity.message.NotificationActivity;
import com.jalrovan.fujiparking.ui.activity.systemwindow.ServiceWindowActivity;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.ui.activity.user.PersionInfoActivity;
import com.jalrovan.fujiparking.ui.activity.wallet.WalletActivity;
import com.jalrovan.fujiparking.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTest {
    /**
     * Parallel to SCREENS: once logged in, the row ROWS[i] must open SCREENS[i], so both arrays
     * need the same length and order; the feedback and share rows are kept out because they don't
     * depend on the login.
     */
    private static final int[] ROWS = {R.id.my_message, R.id.my_edit, R.id.my_balance, R.id.my_card, R.id.my_coupon,
            R.id.my_rl_parkbill, R.id.my_rl_carmanage, R.id.my_rl_pay, R.id.my_rl_door, R.id.my_rl_system, R.id.my_rl_qr};
    /**
     * Typed Class<?> so one array holds every screen; each entry is narrowed with
     * asSubclass(Activity.class) before it is waited for.
     */
    private static final Class<?>[] SCREENS = {NotificationActivity.class, PersionInfoActivity.class, WalletActivity.class,
            CardActivity.class, CouponActivity.class, ParkingBillsActivity.class, CarManagesActivity.class, PayActivity.class,
            OpenDoorActivity.class, SystemSettingActivity.class, VisitorQRCodeActivity.class};

    @Test
    public void headerAndRowsFollowTheStoredLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Index 2 is the tab that holds the header and rows checked here.
        selectTab(main, 2);
        assertEquals("暂无名称", text(main, R.id.my_name));
        assertEquals("暂无号码", text(main, R.id.my_number));
        for (int row : ROWS) {
            // Logged out, each row is expected to send the user to LoginActivity instead of its
            // own screen.
            click(main.findViewById(row));
            waitForStarted(LoginActivity.class);
        }
        // The feedback row needs no login, so it opens HelpAndFeedbackActivity even here.
        click(main.findViewById(R.id.my_rl_feedback));
        waitForStarted(HelpAndFeedbackActivity.class);

        loggedIn();
        SPUtils.put("UserName", "张三");
        // The header is only re-read when the screen comes back, so the pause and resume is what
        // makes the new login and name show.
        controller.pause().resume();
        assertEquals("张三", text(main, R.id.my_name));
        // PHONE is the number loggedIn() stores, expected to be shown unchanged.
        assertEquals(PHONE, text(main, R.id.my_number));
        for (int i = 0; i < ROWS.length; i++) {
            click(main.findViewById(ROWS[i]));
            waitForStarted(SCREENS[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void shareRowOpensTheShareSheetWithTheDownloadPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        click(main.findViewById(R.id.my_rl_share));
        // The share row starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, so the
        // title is read from the outer intent and the subject and text from the inner one.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享", String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("好东西要与朋友分享！找车位原来这么简单！\nhttp://download.example/html/download.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newbieGuideLeadsFromTheServiceWindowToTheDoorRow() throws Exception {
        // Setting EventBus's private static default to null makes the next getDefault() build a
        // new bus with no subscribers and no sticky events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance"); // subscribers left by earlier tests' screens
        bus.setAccessible(true);
        bus.set(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide overlay is added to the window's decor view, not the content layout, so it is
        // looked up there; tapping its first step removes it and starts ServiceWindowActivity.
        click(main.findViewById(R.id.home_instructions));
        click(main.getWindow().getDecorView().findViewById(R.id.home_guide1));
        assertNull(main.getWindow().getDecorView().findViewById(R.id.home_guide1));

        ServiceWindowActivity window = open(ServiceWindowActivity.class, waitForStarted(ServiceWindowActivity.class));
        // Tapping the guide step in the service window is expected to finish that screen and bring
        // up main_ll_guide on MainActivity.
        click(window.getWindow().getDecorView().findViewById(R.id.home_guide1));
        assertTrue(window.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_ll_guide).getVisibility());

        View guide3 = main.findViewById(R.id.main_guide3);
        // getLocationInWindow gives the view's top-left in window coordinates, and adding half the
        // width and height aims at its centre: a view at (40, 900) sized 200×100 is touched at
        // (140, 950).
        int[] at = new int[2];
        guide3.getLocationInWindow(at);
        // The step is reached by raw touch events on the decor view rather than performClick, so
        // the view hierarchy's own hit testing decides what was touched.
        touch(main, at[0] + guide3.getWidth() / 2f, at[1] + guide3.getHeight() / 2f);
        // Ending the guide is expected to switch to the mine tab, hide the guide and leave no
        // sticky OpenMainActivityEvent behind.
        waitFor("mine tab", () -> shown(main, MineFragment.class));
        assertEquals(View.GONE, main.findViewById(R.id.main_ll_guide).getVisibility());
        assertNull(EventBus.getDefault().getStickyEvent(OpenMainActivityEvent.class));
        View doorGuide = main.getWindow().getDecorView().findViewById(R.id.guide_text);
        assertNotNull(doorGuide);
        // The hint's message is the second child of the parent that holds guide_text.
        assertEquals("在“自助开门”里开启摇一摇开门", ((TextView) ((ViewGroup) doorGuide.getParent()).getChildAt(1)).getText().toString());
        click(doorGuide);
        // Tapping the door hint removes it from the window.
        assertNull(main.getWindow().getDecorView().findViewById(R.id.guide_text));
    }

    /**
     * Sends a down and then an up at the same point with the same down and event time, which the
     * view system reads as a tap, then idles the main looper so work posted by the tap runs before
     * the caller checks.
     */
    private static void touch(Activity screen, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the activity's layout.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
