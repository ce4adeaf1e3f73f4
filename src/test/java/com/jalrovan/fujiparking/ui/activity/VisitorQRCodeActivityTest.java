/*
 * Tests the visitor pass screen. Without a stored phone it hands over to login. When logged in it
 * asks for storage permission, shows an eight-digit code and a QR image, saves the image as a PNG,
 * and tries QQ and WeChat sharing. The QR text is decoded with ZXing. Its first 16 hex characters
 * are then decrypted with DESede, using a key built from DukptDecrypt.k_bit, and compared with the
 * phone digits and today's end time packed into bits.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.DukptDecrypt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VisitorQRCodeActivityTest extends AppTest {

    @Test
    public void todaysPassIsShownSavedAndShared() throws Exception {
        // with no stored phone the screen hands over to login and closes (Android then skips onStart and onResume)
        assertTrue(Robolectric.buildActivity(VisitorQRCodeActivity.class).create().get().isFinishing());
        // The redirect to login must have happened even though only create ran.
        waitForStarted(LoginActivity.class);

        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        main.findViewById(R.id.my_rl_qr).performClick();
        VisitorQRCodeActivity visitor = open(VisitorQRCodeActivity.class, waitForStarted(VisitorQRCodeActivity.class));
        // The screen asks for permission on its own once opened; the request is answered by hand
        // with a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(visitor).getLastRequestedPermission();
        visitor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object is still the latest, so the denial caused no second prompt.
        assertSame(asked, shadowOf(visitor).getLastRequestedPermission()); // a denial is not asked again at once
        assertEquals("保存您生成的二维码需要文件读写权限", ShadowToast.getTextOfLatestToast());
        // After the denial is recorded, the permission is granted so the code, the image and the
        // saved file can be checked.
        grantRequested(visitor);

        String pwd = ((TextView) visitor.findViewById(R.id.tv_code)).getText().toString();
        // Eight digits, the first from 1 to 9, so the code never starts with 0.
        assertTrue(pwd, pwd.matches("[1-9][0-9]{7}"));
        String text = decode(((BitmapDrawable) ((ImageView) visitor.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());
        // 24 characters: 16 hex characters of ciphertext followed by the 8-digit code, which must
        // match the one shown.
        assertEquals(24, text.length());
        assertEquals(pwd, text.substring(16));
        // the code is the phone without its first two digits and today's end, 3DES under the visitor key
        Calendar c = Calendar.getInstance();
        // The bits hold year minus 2000 from bit 26, month from bit 22, day from bit 17, hour 23
        // from bit 12 and minute 59 from bit 6. The time part alone is 23<<12 = 94208 plus 59<<6 =
        // 3776, giving 97984.
        int end = (c.get(Calendar.YEAR) - 2000) << 26 | (c.get(Calendar.MONTH) + 1) << 22
                | c.get(Calendar.DAY_OF_MONTH) << 17 | 23 << 12 | 59 << 6;
        // Two numbers formatted as %08X give 16 upper-case hex characters, which is 8 bytes:
        // exactly one DES block. hexString of the plaintext must read the same.
        assertEquals(String.format("%08X%08X", 812345678, end), DukptDecrypt.hexString(tdesDecrypt(text.substring(0, 16))));

        // The saved PNG is found through the media-scanner broadcast the screen sends; get() fails
        // the test if no such broadcast was sent.
        Intent scanned = shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        File png = new File(scanned.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "fujiparking"), png.getParentFile());
        // The file name must be 32 lower-case hex characters plus .png, and the file must not be
        // empty.
        assertTrue(png.getName().matches("[0-9a-f]{32}\\.png") && png.length() > 0);

        visitor.findViewById(R.id.iv_qq).performClick();
        // QQ sharing fails in the test and must report it with a toast.
        waitForToast("分享失败");
        visitor.findViewById(R.id.iv_wei).performClick();
        waitFor("the WeChat share", () -> true);
        // WeChat sharing must start no activity; its result is read from the SDK's log instead.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        List<ShadowLog.LogItem> weChat = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10");
        assertTrue(weChat.get(weChat.size() - 1).msg.startsWith("sendReq failed")); // no WeChat installed
    }

    /**
     * Reads the bitmap's ARGB pixels row by row (stride w) into one array and feeds them through a
     * luminance source and HybridBinarizer to QRCodeReader. The reader throws if no code is found,
     * which fails the test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static byte[] tdesDecrypt(String hex) throws Exception {
        // copyOf makes a 24-byte array from k_bit, zero-filled if k_bit is shorter. The next line
        // overwrites bytes 16–23 with k_bit's first 8 bytes, so the key reads first part, second
        // part, first part again.
        byte[] key = Arrays.copyOf(DukptDecrypt.k_bit, 24);
        System.arraycopy(DukptDecrypt.k_bit, 0, key, 16, 8);
        // ECB with NoPadding only takes whole 8-byte blocks, so the input must be exactly 16 hex
        // characters.
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        byte[] data = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Each pair of hex characters becomes one byte. parseInt gives 0–255 and the cast
            // wraps, so "F0" gives 240, stored as -16.
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return cipher.doFinal(data);
    }
}
