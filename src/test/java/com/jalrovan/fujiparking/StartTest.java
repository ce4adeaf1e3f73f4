/*
 * Drives the app's start through Robolectric activities as a user would: launching from the
 * manifest's launcher intent, answering the privacy dialog, granting or refusing the requested
 * permissions, and switching the bottom tabs. Each test relies on the base class for a fresh
 * backend and fresh data. Tests read the stored privacy flag to see whether the user's agreement
 * was kept.
 */
package com.jalrovan.fujiparking;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.SplashActivity;
import com.jalrovan.fujiparking.ui.fragment.HomeFragment;
import com.jalrovan.fujiparking.ui.fragment.MineFragment;
import com.jalrovan.fujiparking.ui.fragment.SiriFragment;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a user meets it: the launcher from the manifest, the privacy dialog, the permissions, the
 * splash timer and the main screen's tabs. `mvn -B test -Dtest=StartTest` is the README's start command: it prints
 * the screen reached and its tabs.
 */
public class StartTest extends AppTest {
    /**
     * The file where the splash screen keeps the privacy flag; reads use the default "0" when
     * nothing is stored.
     */
    private static final String PRIVACY_FILE = "/storage/emulated/0/parkco/kkk.pro";

    @Test
    public void firstLaunchAgreesGrantsAndReachesTheTabs() throws Exception {
        // The launcher activity is taken from the manifest rather than named, so the test follows
        // whatever screen is declared there.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_yes).performClick();
        // Agreeing must lead straight to a permission request that includes audio recording.
        assertTrue(java.util.Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
        grantRequested(splash);

        MainActivity main = open(MainActivity.class, waitForStarted(MainActivity.class));
        waitFor("splash finished", splash::isFinishing);
        // After agreement and granted permissions, the flag is stored as "1"; refusal leaves it at
        // "0", as the refusal test checks.
        assertEquals("1", PropertiesUtils.getValue(PRIVACY_FILE, "KEY_PRIVAC_POLICY", "0"));
        List<String> tabs = tabTitles(main);
        System.out.println("Started: " + main.getClass().getSimpleName() + ", tabs: " + tabs);
        // Tab order matters: selectTab indices 0, 1 and 2 map to the Home, Siri and Mine
        // fragments.
        assertEquals("[首页, 语音助手, 我的]", tabs.toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragment);

        selectTab(main, 2);
        assertTrue(shown(main, MineFragment.class));
        assertFalse(shown(main, HomeFragment.class));
        selectTab(main, 1);
        assertTrue(shown(main, SiriFragment.class));
        assertFalse(shown(main, MineFragment.class));
    }

    @Test
    public void theMainScreenRecreatedKeepsOneFragmentPerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        selectTab(controller.get(), 2);
        // Recreating after switching to Mine must restore the two added fragments without
        // duplicates, and the new screen shows Home again.
        controller.recreate();
        MainActivity main = controller.get();
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(main, HomeFragment.class));
        assertFalse(shown(main, MineFragment.class));
        selectTab(main, 1);
        assertFalse(shown(main, HomeFragment.class));
    }

    @Test
    public void laterLaunchGoesStraightToTheMainScreen() {
        // A stored "1" means the user agreed earlier, so no dialog is shown and the main screen
        // starts.
        PropertiesUtils.putValue(PRIVACY_FILE, "KEY_PRIVAC_POLICY", "1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
        waitForStarted(MainActivity.class);
    }

    @Test
    public void refusingThePolicyOrThePermissionsStops() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_yes).performClick();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The results array holds three denials, so this expects the request to have asked for
        // three permissions.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast("用户拒绝使用此权限！");
        assertEquals("0", PropertiesUtils.getValue(PRIVACY_FILE, "KEY_PRIVAC_POLICY", "0"));

        // The flag stayed at "0", so a new splash shows the dialog again; declining it finishes
        // the screen and kills the process.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_no).performClick();
        assertTrue(again.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only warns with a toast; the second one finishes the screen and
        // kills the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出APP");
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
