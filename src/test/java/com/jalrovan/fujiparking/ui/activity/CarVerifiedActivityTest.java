/*
 * Drives the car-verification screen against the test server. Each test reaches the screen the way
 * a user does: certification taps a row's verify button in the car list and uses the intent that
 * tap started. The tests then type the frame and engine numbers and deliver a licence photo
 * through receiveResult, as if from the gallery or the camera. After that they check toasts, the
 * image view, the stored upload URL and what the server kept. The photo helpers follow a fixed
 * order: open the photo dialog, idle the looper, tap a source, answer the permission request, then
 * read the activity started for result. Images are real files written under external storage, so
 * the screen decodes and uploads actual bytes.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.AllCarBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.addcar.CarManagesActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.CarManagesActivityTest;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.Call;

import static com.jalrovan.fujiparking.ui.activity.user.PersionInfoActivityTest.pickPhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarVerifiedActivityTest extends AppTest {

    @Test
    public void aLicencePhotoFromTheGalleryIsUploadedAndTheCarVerified() throws Exception {
        loggedIn();
        // setup runs the screen through create, start and resume. Row 2 is the car whose
        // verification is submitted successfully; it shows the plate checked below.
        ActivityController<CarVerifiedActivity> screen = Robolectric.buildActivity(CarVerifiedActivity.class,
                certification(2)).setup();
        CarVerifiedActivity verify = screen.get();
        assertEquals("粤B55555", ((TextView) verify.findViewById(R.id.verified_carno)).getText().toString());
        // The frame number comes first and the engine number second, matching type's parameters.
        type(verify, "LSVAB2180E2123456", "E2123456");

        IntentForResult pick = choose(verify, R.id.tv_select_gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File photo = image("Pictures/licence.png", "png");
        // Pausing before receiveResult and resuming after it matches a return from the picker, so
        // the result reaches a screen that was in the background.
        screen.pause();
        shadowOf(verify).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        screen.resume();
        assertNotNull(((ImageView) verify.findViewById(R.id.verified_pictures)).getDrawable());

        verify.findViewById(R.id.verified_submit).performClick();
        waitForToast("认证已上传!");
        // The screen keeps the uploaded image's URL under "ImgUrl". With the empty default, a
        // missing value fails the prefix check instead of throwing.
        String url = (String) SPUtils.get("ImgUrl", "");
        assertTrue(url, url.startsWith("http://img.carpark.example/"));
        // The file is fetched back from the test server by the last path segment of that URL. Its
        // bytes must equal the picked file, which shows the upload carried the whole image
        // unchanged.
        try (InputStream stored = new URL(server.baseUrl() + "/" + url.substring(url.lastIndexOf('/') + 1)).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(stored));
        }
        // A freshly built car list must hide row 2's verification marker once the server has
        // accepted the submission.
        CarManagesActivity after = Robolectric.buildActivity(CarManagesActivity.class).setup().get();
        CarManagesActivityTest.plates(after);
        assertEquals(View.GONE, CarManagesActivityTest.row(after, 2).findViewById(R.id.item_fl_authentication).getVisibility());
    }

    @Test
    public void aLicencePhotoFromTheCameraIsTaken() throws Exception {
        loggedIn();
        ActivityController<CarVerifiedActivity> screen = Robolectric.buildActivity(CarVerifiedActivity.class,
                certification(3)).setup();
        CarVerifiedActivity verify = screen.get();
        IntentForResult shot = choose(verify, R.id.tv_select_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera writes to the Uri given in EXTRA_OUTPUT. Its path has a leading "/external/"
        // that is mapped onto the external storage directory, so "/external/a.jpg" becomes
        // <external storage>/a.jpg, and the JPEG is written there in the camera's place.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] jpeg = Files.readAllBytes(image("camera.jpg", "jpg").toPath());
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", "")).toPath(), jpeg);
        screen.pause();
        // No data intent is passed, because a camera result arrives through the output file.
        shadowOf(verify).receiveResult(shot.intent, Activity.RESULT_OK, null);
        screen.resume();
        assertNotNull(((ImageView) verify.findViewById(R.id.verified_pictures)).getDrawable());
        // The screen reports where it copied the photo in a toast prefixed "mFirstPicturePath=".
        // With the prefix removed, the path must lie under the Parkco folder and hold the same
        // bytes that were written.
        String path = ShadowToast.getTextOfLatestToast().replace("mFirstPicturePath=", "");
        assertTrue(path, path.startsWith(new File(Environment.getExternalStorageDirectory(), "Parkco").getPath()));
        assertArrayEquals(jpeg, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void missingDetailsOrPhotoAreAskedFor() {
        loggedIn();
        CarVerifiedActivity verify = Robolectric.buildActivity(CarVerifiedActivity.class, certification(3)).setup().get();
        // Each submit clears earlier toasts first. The order goes: both fields empty, engine
        // number missing, frame number missing, then both filled but no photo yet.
        submit(verify, "", "", "请填写信息后认证!");
        submit(verify, "LSVAB2180E2123456", "", "请填写发动机号!");
        submit(verify, "", "E2123456", "请填写车架号!");
        submit(verify, "LSVAB2180E2123456", "E2123456", "请选择行驶证图片!");

        IntentForResult pick = choose(verify, R.id.tv_select_gallery);
        // A cancelled gallery result with no data must produce the picture-failure toast.
        shadowOf(verify).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        waitForToast("图片解析失败！");
        // With the camera permission denied, tapping the camera source goes through a permission
        // request, which is answered by hand below.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        verify.findViewById(R.id.verified_Photo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_camera).performClick();
        String[] asked = shadowOf(verify).getLastRequestedPermission().requestedPermissions;
        // Two grants and one denial are enough for the refusal toast.
        verify.onRequestPermissionsResult(shadowOf(verify).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        waitForToast("用户拒绝使用此权限！");
    }

    @Test
    public void failedTokenUploadOrVerifyingIsShownAndTheDialogCloses() throws Exception {
        loggedIn();
        Intent intent = certification(2);
        // The stored phone number is changed after loggedIn. The first submission then ends with
        // the server's please-log-in message.
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", "13900000000");
        ActivityController<CarVerifiedActivity> screen = Robolectric.buildActivity(CarVerifiedActivity.class, intent).setup();
        File photo = image("Pictures/licence.png", "png");
        pick(screen, photo);
        submitFails(screen.get(), "请先登录");

        // loggedIn is called again to restore the stored user before a new screen is built from
        // the same intent.
        loggedIn();
        screen = Robolectric.buildActivity(CarVerifiedActivity.class, intent).setup();
        pick(screen, photo);
        // The file is deleted after it was picked, so the screen still holds its path but the
        // upload step fails.
        photo.delete();
        submitFails(screen.get(), "图片上传失败!");

        // The photo is recreated so the upload can succeed. The car is then deleted on the server
        // through HttpFujica directly, using the id from the intent's Certification extra, so the
        // last submission fails at the verify step.
        image("Pictures/licence.png", "png");
        boolean[] removed = {false};
        HttpFujica.DeleAuthenticationCar("https://api.carpark.example/v2/Api/App/DelVehicleCertification",
                ((AllCarBean.ResultBean) intent.getSerializableExtra("Certification")).getId(), new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        removed[0] = true;
                    }
                });
        // The callback sets a single-element array that the lambda polls. onError does nothing, so
        // a failed delete shows up only as this wait not being met.
        waitFor("the car removed", () -> removed[0]);
        // This reuses the second screen, whose photo path points at the recreated file.
        submitFails(screen.get(), "车辆不存在");
    }

    /**
     * Opens the photo dialog and chooses the gallery, then leaves delivering the file to
     * pickPhoto. Unlike choose, it answers no permission request.
     */
    private static void pick(ActivityController<CarVerifiedActivity> screen, File photo) {
        screen.get().findViewById(R.id.verified_Photo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_gallery).performClick();
        pickPhoto(screen, photo);
    }

    /**
     * After any failed submission the latest dialog must already be dismissed.
     */
    private static void submitFails(CarVerifiedActivity verify, String message) {
        submit(verify, "LSVAB2180E2123456", "E2123456", message);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the verify button of an unverified car in my cars and gives the screen's intent. */
    private static Intent certification(int row) {
        CarManagesActivity cars = Robolectric.buildActivity(CarManagesActivity.class).setup().get();
        CarManagesActivityTest.plates(cars);
        CarManagesActivityTest.row(cars, row).findViewById(R.id.item_tv_authentication).performClick();
        // Building the screen from the intent the list started gives it exactly what the app
        // sends, including the Certification extra.
        return waitForStarted(CarVerifiedActivity.class);
    }

    /** Opens the photo dialog, picks the source, grants what is asked and gives the picker's intent. */
    private static IntentForResult choose(CarVerifiedActivity verify, int source) {
        verify.findViewById(R.id.verified_Photo_btn).performClick();
        // Idling the main looper lets the dialog show before its source button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        // The permission request is answered before the started activity is read, because the
        // picker or camera intent is read only after that answer.
        grantRequested(verify);
        return shadowOf(verify).getNextStartedActivityForResult();
    }

    /** A small real image file on external storage. */
    private static File image(String name, String format) throws Exception {
        // A 40×24 RGB image whose left 20 columns take one colour and whose right 20 take another.
        // ImageIO encodes it in the given format, such as png or jpg.
        BufferedImage image = new BufferedImage(40, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, x < 20 ? 0x2E7D32 : 0xF9A825);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // mkdirs lets names that include a folder, such as "Pictures/licence.png", be written.
        file.getParentFile().mkdirs();
        ImageIO.write(image, format, file);
        return file;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Copies one byte at a time until read returns -1.
        for (int b; (b = in.read()) >= 0; ) {
            bytes.write(b);
        }
        return bytes.toByteArray();
    }

    private static void type(CarVerifiedActivity verify, String frameNo, String engineNo) {
        ((EditText) verify.findViewById(R.id.verified_frameno)).setText(frameNo);
        ((EditText) verify.findViewById(R.id.verified_engineno)).setText(engineNo);
    }

    /**
     * Toasts are reset first, so waitForToast cannot match a message left by an earlier click.
     */
    private static void submit(CarVerifiedActivity verify, String frameNo, String engineNo, String message) {
        ShadowToast.reset();
        type(verify, frameNo, engineNo);
        verify.findViewById(R.id.verified_submit).performClick();
        waitForToast(message);
    }
}
