package com.jalrovan.fujiparking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalrovan.fujiparking.ui.activity.QRCodeActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.robolectric.Shadows.shadowOf;

/** The user points the scanner the app opened at a printed QR code; the result goes back to the screen that asked. */
public final class ScanHelper {

    public static void scan(Activity host, String code) {
        Intent request = AppTest.waitForStarted(QRCodeActivity.class);
        QRCodeActivity scanner = AppTest.open(QRCodeActivity.class, request);
        if (shadowOf(scanner).getLastRequestedPermission() != null) {
            AppTest.grantRequested(scanner);
        }
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onPreviewFrame(qrCode(code));
        AppTest.waitFor("scan of " + code, scanner::isFinishing);
        shadowOf(host).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** A camera frame of the code, a few pixels a module (ZXing misses codes drawn with very large modules). */
    private static Bitmap qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
    }
}
