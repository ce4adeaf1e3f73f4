/*
 * Tests the profile screen against the in-process parking server. The main test stores a name,
 * register time and sex in shared preferences and opens the profile from the mine tab. It then
 * changes the name through a dialog, the sex through a list picker and the avatar through the
 * gallery, and checks each change on screen, in preferences, and in the server's user record,
 * which serverUser reads by reflection from the private db field. The avatar check also downloads
 * the uploaded file by name and compares it byte for byte with the picked photo. pickPhoto and
 * photo are public static so other tests can reuse the gallery flow.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import parkingserver.ParkingServer;

import static com.jalrovan.fujiparking.ui.activity.user.RegisterActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersionInfoActivityTest extends AppTest {

    @Test
    public void profileShowsTheUserAndChangesNameSexAndAvatar() throws Exception {
        loggedIn();
        SPUtils.put("UserName", "张三");
        SPUtils.put("RegisterTime", "2019-06-01 10:00:00");
        // Sex 0 shows as 男; choosing list item 1 later stores 1 and shows 女.
        SPUtils.put("usersex", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        tap(main, R.id.my_edit);
        ActivityController<PersionInfoActivity> controller = Robolectric.buildActivity(PersionInfoActivity.class,
                waitForStarted(PersionInfoActivity.class)).setup();
        PersionInfoActivity info = controller.get();
        assertEquals(PHONE, text(info, R.id.userinfo_phone));
        assertEquals("2019-06-01 10:00:00", text(info, R.id.userinfo_register_time));
        assertEquals("张三", text(info, R.id.userinfo_tv_name));
        assertEquals("男", text(info, R.id.userinfo_tv_sex));

        tap(info, R.id.userinfo_ll_name);
        // nameDialog types into the dialog that the name row just opened, and confirm sends the
        // change to the server.
        click(nameDialog("李四").findViewById(R.id.tv_confirm));
        waitForToast("修改成功");
        assertEquals("李四", text(info, R.id.userinfo_tv_name));
        assertEquals("李四", SPUtils.get("UserName", ""));
        assertEquals("李四", serverUser().get("UserName").getAsString());

        ShadowToast.reset();
        tap(info, R.id.userinfo_ll_sex);
        ShadowDialog.getLatestDialog().cancel(); // the picker closed without a choice leaves no loading dialog
        shadowOf(Looper.getMainLooper()).idle();
        // Every dialog shown so far is checked, not only the latest, so any dialog left open under
        // the cancelled picker fails the test.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        tap(info, R.id.userinfo_ll_sex);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitForToast("修改成功");
        assertEquals("女", text(info, R.id.userinfo_tv_sex));
        assertEquals(1, SPUtils.get("usersex", 0));
        assertEquals(1, serverUser().get("Sex").getAsInt());

        ShadowToast.reset();
        // A 40 by 30 JPEG is written to external storage for the gallery pick to return.
        File photo = photo("avatar.jpg", 40);
        tap(info, R.id.userinfo_ll_picture);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_gallery));
        pickPhoto(controller, photo);
        waitForToast("修改成功");
        String url = (String) SPUtils.get("ImgUrl", "");
        // Only the prefix of the stored URL is checked; the file name after its last slash is then
        // fetched from the test server, so the bytes compared are the ones the upload carried.
        assertTrue(url.startsWith("http://img.service.example/"));
        assertEquals(url, serverUser().get("ImgUrl").getAsString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/" + url.substring(url.lastIndexOf('/') + 1)).build()).execute().body().bytes());
        // Glide loads the avatar asynchronously, so the test polls until the image view holds a
        // Glide drawable.
        waitFor("avatar shown", () -> ((ImageView) info.findViewById(R.id.userinfo_iv_picture)).getDrawable()
                instanceof GlideDrawable);
    }

    @Test
    public void aRefusedUploadTokenIsShownAndTheDialogCloses() throws Exception {
        loggedIn();
        ActivityController<PersionInfoActivity> controller = Robolectric.buildActivity(PersionInfoActivity.class).setup();
        // The stored phone is changed after setup, so the upload token request is refused and the
        // screen shows the log-in-first toast.
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", "13900000000");
        tap(controller.get(), R.id.userinfo_ll_picture);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_gallery));
        pickPhoto(controller, photo("avatar.jpg", 40));
        waitForToast("请先登录");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nicknameMustBeShortWordsOnly() throws Exception {
        loggedIn();
        PersionInfoActivity info = Robolectric.buildActivity(PersionInfoActivity.class).setup().get();
        tap(info, R.id.userinfo_ll_name);
        // A name of only spaces is refused as empty.
        click(nameDialog("   ").findViewById(R.id.tv_confirm));
        assertEquals("用户名称不能为空", ShadowToast.getTextOfLatestToast());
        click(nameDialog("张三!").findViewById(R.id.tv_confirm));
        assertEquals("昵称只能包含中文,英文和数字", ShadowToast.getTextOfLatestToast());
        // Seven letters pass the character check but are still refused without a request: the
        // dialog stays open and the server keeps the old name.
        click(nameDialog("abcdefg").findViewById(R.id.tv_confirm));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("张三", serverUser().get("UserName").getAsString());
    }

    /** The album flow of ParsingPicturesActivity: permission, the picker, and the picked file back. */
    public static void pickPhoto(ActivityController<? extends Activity> controller, File photo) {
        Activity screen = controller.get();
        // Permission is granted only when the screen asked for one, so the helper also works when
        // no request is made.
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            grantRequested(screen);
        }
        // The picker must be a GET_CONTENT intent started for a result; the test answers it with a
        // file Uri.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The pause before the result and the resume after it follow the order in which a real
        // return from the picker reaches the screen.
        controller.pause();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        controller.resume();
    }

    public static File photo(String name, int width) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Reads the latest dialog on each call, so the name dialog must still be the most recent one
     * shown.
     */
    private static Dialog nameDialog(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        return dialog;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The private db field is read by reflection; the first entry of its Users array is the user
     * whose fields these tests compare.
     */
    private static JsonObject serverUser() throws Exception {
        Field db = ParkingServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(server)).getAsJsonArray("Users").get(0).getAsJsonObject();
    }
}
