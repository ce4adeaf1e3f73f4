/*
 * Checks the QR scanning screen. A QR bitmap made by CreateQrUtils is fed to the ZXingView as a
 * preview frame. The screen must then finish with RESULT_OK, put the decoded text in the "data"
 * extra and vibrate. It must also still decode after a full background-and-back cycle, and it must
 * close with RESULT_CANCELED when the camera permission is refused.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.qrcode.utils.CreateQrUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRCodeActivityTest extends AppTest {

    @Test
    public void theScannedTextGoesBackToTheScreenThatAsked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_iv_scan).performClick();
        QRCodeActivity scanner = open(QRCodeActivity.class, waitForStarted(QRCodeActivity.class));
        // The scanner asks for its permissions on opening, and they are granted so the preview
        // frame is handled.
        grantRequested(scanner);

        String text = "key=FUJICA9600140011500000010001";
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onPreviewFrame(CreateQrUtils.CreateDefaultBuilder().mergeBitmap(text, ""));
        // Decoding finishes after onPreviewFrame returns, so the test waits for the screen to
        // finish.
        waitFor("the scanner closes", scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra("data"));
        // A successful scan vibrates for 200 ms.
        assertEquals(200, shadowOf(app().getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void backFromTheBackgroundTheScannerStillScans() {
        // The permissions are granted up front, so the controller-built screen needs no request
        // answered.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<QRCodeActivity> controller = Robolectric.buildActivity(QRCodeActivity.class).setup();
        // The full pause, stop, restart, start and resume cycle checks that a frame is still
        // decoded after the screen has gone to the background and come back.
        controller.pause().stop().restart().start().resume();
        ((ZXingView) controller.get().findViewById(R.id.zxingview)).onPreviewFrame(CreateQrUtils.CreateDefaultBuilder().mergeBitmap("key=FUJICA", ""));
        waitFor("the scanner closes", controller.get()::isFinishing);
    }

    @Test
    public void withoutTheCameraTheScannerCloses() {
        QRCodeActivity scanner = open(QRCodeActivity.class, new Intent(app(), QRCodeActivity.class));
        String[] asked = shadowOf(scanner).getLastRequestedPermission().requestedPermissions;
        // Request code 1 is answered with a denial for both requested permissions. The screen must
        // then toast, finish and report RESULT_CANCELED.
        scanner.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast("用户已拒绝授权请求");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }
}
