/*
 * Feeds accelerometer samples to SensorService under Robolectric and checks what a shake triggers.
 * With a logged-in phone, a shake leads to a vibration and the open frame written to the simulated
 * gate. Without a stored login, it leads only to a broadcast code. A rest sample followed 60 ms
 * later by a strong one makes the shake.
 */
package com.jalrovan.fujiparking.service;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.Switch;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.door.OpenDoorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static com.jalrovan.fujiparking.service.Gate.codes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SensorServiceTest extends AppTest {
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * JUnit builds a new instance for each test, so this captures the send type before each test
     * runs.
     */
    private final int sendType = BltConfig.sendType;

    /** A shake sets the send type for the whole app: later tests see the configured one. */
    @After
    public void configuredSendType() {
        BltConfig.sendType = sendType;
    }

    @Test
    public void aShakeOpensTheGateForTheLoggedInPhone() throws Exception {
        loggedIn();
        Gate gate = new Gate();
        OpenDoorActivity door = Robolectric.buildActivity(OpenDoorActivity.class).setup().get();
        grantRequested(door);
        ((Switch) door.findViewById(R.id.switchOpenDoor)).setChecked(true);
        // Only the last started service intent is used, after earlier ones are drained.
        Intent started = shadowOf(app()).getNextStartedService();
        while (shadowOf(app()).peekNextStartedService() != null) {
            started = shadowOf(app()).getNextStartedService();
        }
        SensorManager sensors = start(started);

        shake(sensors, 0f);
        // The pause puts time between the two samples before the strong one arrives.
        Thread.sleep(60);
        shake(sensors, 200f);
        // The test waits until the vibrator has run for 200 ms before letting the gate appear.
        waitFor("the open command", () -> shadowOf(app().getSystemService(Vibrator.class)).getMilliseconds() == 200);
        assertEquals(Gate.FRAME, gate.seenAt(-60));
        gate.answers("AC88CA01");
        waitForToast("开门成功");
    }

    @Test
    public void onlyAShakeOfTheLoggedInPhoneSends() throws Exception {
        new Gate();
        SensorManager sensors = start(new Intent(app(), SensorService.class));
        shake(sensors, 0f);
        Thread.sleep(60);
        shake(sensors, 0.5f);
        // An always-true condition just idles the main looper once, so both samples are handled.
        waitFor("the samples", () -> true);
        // A change of 0.5 is too small to count as a shake, so no broadcast has been sent yet.
        assertEquals("[]", codes().toString());
        Thread.sleep(60);
        shake(sensors, 200f);
        waitFor("the answer", () -> !codes().isEmpty());
        assertEquals("[4008]", codes().toString());
    }

    private SensorManager start(Intent intent) {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        // Calls create and then startCommand with flags 0 and start id 1, as the system would
        // start the service.
        Robolectric.buildService(SensorService.class, intent).create().startCommand(0, 1);
        return sensors;
    }

    private void shake(SensorManager sensors, float x) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, 0f, 9.8f}).build());
    }
}
