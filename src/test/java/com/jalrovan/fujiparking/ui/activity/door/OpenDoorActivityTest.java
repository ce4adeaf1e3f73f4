/*
 * Drives the door-opening screen under Robolectric through four paths. A button press vibrates and
 * sends a frame to a Gate object, and the reply the Gate is given decides which toast appears. The
 * shake switch starts or stops SensorService and stores its state, so the settings screen and a
 * freshly built door screen agree with it. Taps and drags on the distance slider write a position
 * to SPUtils, and a press with Bluetooth disabled brings up a prompt instead. Each test logs in
 * and grants the permissions the screen asked for before it touches anything.
 */
package com.jalrovan.fujiparking.ui.activity.door;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.service.Gate;
import com.jalrovan.fujiparking.service.SensorService;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.SystemSettingActivity;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.widget.SeekView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenDoorActivityTest extends AppTest {
    @Test
    public void theButtonSendsThePhoneToTheGateAndShowsItsAnswer() {
        loggedIn();
        Gate gate = new Gate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is selected first so that my_rl_door is reachable; the door screen is then
        // built from the intent that click started, not from a bare intent.
        selectTab(main, 2);
        main.findViewById(R.id.my_rl_door).performClick();
        ActivityController<OpenDoorActivity> screen = Robolectric.buildActivity(OpenDoorActivity.class,
                waitForStarted(OpenDoorActivity.class)).setup();
        OpenDoorActivity door = screen.get();
        grantRequested(door);
        screen.pause().resume(); // the permission dialog covered the screen
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);

        door.findViewById(R.id.imageView20).performClick();
        // The press gives a single 100 ms vibration before any reply arrives; the four-step
        // pattern further down only follows the scripted answer.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals(Gate.FRAME, gate.seenAt(-60));
        // The reply scripted here is expected to produce the first toast; the different reply
        // given after the second press is expected to produce the other one.
        gate.answers("AC88CA01");
        waitForToast("开门成功");
        assertArrayEquals(new long[]{10, 100, 20, 200}, shadowOf(vibrator).getPattern());

        long pressed = System.currentTimeMillis();
        // The wait runs on the wall clock, not the looper, until more than 1500 ms have passed
        // since the first press, so the second press is not taken for a repeat.
        waitFor("the guard against repeated presses", () -> System.currentTimeMillis() - pressed > 1500);
        door.findViewById(R.id.imageView20).performClick();
        assertEquals(Gate.FRAME, gate.seenAt(-60));
        gate.answers("ACE0CA01");
        waitForToast("无权限");
    }

    @Test
    public void theShakeSwitchHereAndInSettingsStartsAndStopsTheService() {
        loggedIn();
        ActivityController<OpenDoorActivity> screen = Robolectric.buildActivity(OpenDoorActivity.class).setup();
        OpenDoorActivity door = screen.get();
        grantRequested(door);
        Switch shake = door.findViewById(R.id.switchOpenDoor);
        View sliders = door.findViewById(R.id.door_closeoropen);
        assertFalse(shake.isChecked());
        assertEquals(View.GONE, sliders.getVisibility());

        // Setup already started the service once, so the queue is emptied here; otherwise
        // getNextStartedService would return that earlier start instead of the one caused by the
        // switch.
        shadowOf(app()).clearStartedServices(); // the screen itself starts the service
        shake.setChecked(true);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(SensorService.class.getName(), started.getComponent().getClassName());
        assertEquals(PHONE, started.getStringExtra("phone"));
        assertEquals(View.VISIBLE, sliders.getVisibility());
        View distance = door.findViewById(R.id.seekView_distance);
        waitFor("the sliders laid out", () -> distance.getWidth() > 0);
        drag(distance, distance.getWidth() / 2f);
        // The drag reaches only half the view's width, so the test asserts just that a positive
        // position was stored, not its exact value.
        float position = (float) SPUtils.get("position", 0f);
        assertTrue(position > 0);
        // Closing the door screen here leaves its own service stop in the queue, which the loop
        // further down drains.
        screen.pause().stop().destroy();

        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        Switch same = settings.findViewById(R.id.system_switchOpenDoor);
        assertTrue(same.isChecked());
        // Empties the stopped-service queue so the next read returns only the stop caused by the
        // settings switch.
        while (shadowOf(app()).getNextStoppedService() != null) {
            // the door screen stopped it as it closed
        }
        same.setChecked(false);
        assertEquals(SensorService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // Reading with a default of true means a false result can only come from a value that was
        // actually written, not from a missing key.
        assertFalse(new SpUtil(app()).getValue(OpenDoorActivity.OPEN_BLUETOOTH_DOOR, true));

        OpenDoorActivity again = Robolectric.buildActivity(OpenDoorActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.switchOpenDoor)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.door_closeoropen).getVisibility());
        // Turning the feature off must leave the stored slider position exactly as it was, hence
        // the zero tolerance.
        assertEquals(position, (float) SPUtils.get("position", 0f), 0f);
    }

    @Test
    public void aTapSnapsTheSliderToANodeWithMoreNodesAndBesideTheTrack() {
        loggedIn();
        OpenDoorActivity door = Robolectric.buildActivity(OpenDoorActivity.class).setup().get();
        grantRequested(door);
        ((Switch) door.findViewById(R.id.switchOpenDoor)).setChecked(true);
        SeekView distance = door.findViewById(R.id.seekView_distance);
        waitFor("the sliders laid out", () -> distance.getWidth() > 0);
        // The knob radius is 12.5 dp converted to pixels. At density 1 and a 200 px wide view, the
        // tap lands at 12.5 + 175 × 3 / 4 = 143.75, three quarters of the way along the track, and
        // 75 is expected back.
        float knob = 12.5f * door.getResources().getDisplayMetrics().density; // the track starts and ends a knob's radius in
        distance.setNodeCount(4);
        tap(distance, knob + (distance.getWidth() - 2 * knob) * 3 / 4);
        assertEquals(75f, (float) SPUtils.get("position", 0f), 0.5f);
        distance.setNodeCount(40);
        // x = 0 lies left of where the track begins, so the tap is beside the track; the stored
        // value must still drop from 75 to 0.
        tap(distance, 0);
        assertEquals(0f, (float) SPUtils.get("position", 50f), 0.5f);
    }

    @Test
    public void withBluetoothOffTheButtonAsksToTurnItOn() {
        loggedIn();
        OpenDoorActivity door = Robolectric.buildActivity(OpenDoorActivity.class).setup().get();
        grantRequested(door);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        door.findViewById(R.id.imageView20).performClick();
        // The condition is true at once; the call only gives waitFor one pass before the latest
        // dialog is read.
        waitFor("the click handled", () -> true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("使用一键开门需开启蓝牙,请开启此功能后重试!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the request", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app()).getNextStartedActivity().getAction());
    }

    /**
     * Sends DOWN at the left edge, MOVE and UP at x = by, 50 ms apart and at the view's vertical
     * centre, so the press starts at the slider's low end.
     */
    private static void drag(View view, float by) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, by, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, by, y, 0));
        waitFor("the slider settles", () -> true);
    }

    /**
     * DOWN and UP at one x make a tap rather than a drag; the looper is then idled for a simulated
     * second so any delayed work the touch posted runs before the caller reads SPUtils.
     */
    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
