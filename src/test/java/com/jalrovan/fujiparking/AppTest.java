package com.jalrovan.fujiparking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.fragment.HomeFragment;
import com.jalrovan.fujiparking.ui.fragment.MineFragment;
import com.jalrovan.fujiparking.ui.fragment.SiriFragment;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import parkingserver.ParkingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in on loopback with a throwaway key pair, the settings that point the
 * app at it (set before the first application is created), a fresh copy of its data per test, and waits that run
 * the main looper while the app's requests are under way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PHONE = "13812345678";
    public static final String PASSWORD = "123456";
    public static final String USER_FILE = "/storage/emulated/0/fujica/kkk.pro";
    private static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, SiriFragment.class, MineFragment.class};
    protected static ParkingServer server;

    @BeforeClass
    public static void settings() throws Exception {
        if (System.getProperty("parking.test.publicKey") == null) {
            KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            System.setProperty("parking.privateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            System.setProperty("parking.test.publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            server = ParkingServer.start(System.getProperty("parking.test.publicKey"));
            System.setProperty("parking.server", server.baseUrl());
        }
    }

    @Before
    public void freshServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        int port = Integer.parseInt(System.getProperty("parking.server").replaceAll(".*:", ""));
        server = ParkingServer.start(port, System.getProperty("parking.test.publicKey"));
        // What an earlier test's screens left in static state: ButterKnife's click gate (re-opened by a runnable
        // that the new test's looper no longer holds) and EventBus subscribers of screens never destroyed.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state LoginActivity leaves behind after a successful login. */
    protected static void loggedIn() {
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", PHONE);
    }

    /** The user grants what the screen last asked for (Android's permission dialog is left out). */
    protected static void grantRequested(Activity activity) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(app()).grantPermissions(asked);
        shadowOf(app()).getNextStartedActivity(); // the permission dialog's own intent
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request of the app is under way and every answer has been handled. */
    protected static void waitForRequests() {
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("requests", () -> requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** A tap, then the main looper runs (ButterKnife takes the next click only after that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next screen the app starts, checks its class and returns its intent. */
    protected static Intent waitForStarted(Class<? extends Activity> screen) {
        waitFor(screen.getSimpleName(), () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the app asked for, as Android would. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static boolean shown(MainActivity main, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.isAdded() && !f.isHidden();
            }
        }
        return false;
    }

    protected static List<String> tabTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        collectTabs(main.findViewById(R.id.pageNavigationView), titles, null);
        return titles;
    }

    /** Taps a bottom tab and waits until its fragment shows. */
    protected static void selectTab(MainActivity main, int index) {
        List<View> tabs = new ArrayList<>();
        collectTabs(main.findViewById(R.id.pageNavigationView), new ArrayList<>(), tabs);
        tabs.get(index).performClick();
        waitFor("tab " + index, () -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isAdded() && !f.isHidden() && f.getView() != null && f.isResumed()
                        && f.getClass() == TAB_FRAGMENTS[index]) {
                    return true;
                }
            }
            return false;
        });
    }

    private static void collectTabs(View view, List<String> titles, List<View> views) {
        if (view instanceof BaseTabItem) {
            titles.add(((BaseTabItem) view).getTitle());
            if (views != null) {
                views.add(view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), titles, views);
            }
        }
    }
}
