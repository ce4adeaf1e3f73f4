/*
 * Exercises the feedback screen: typing with a character counter, filling the two photo slots from
 * the gallery, and submitting. Each test then checks the toast and what the test server recorded.
 * lastFeedback reads the server's private "db" field by reflection and returns the newest entry in
 * its "Feedbacks" array. The failure test goes through a login failure, an upload failure and a
 * signature failure in turn. After each, the screen must stay open and the dialog must be closed.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.util.Base64;

import parkingserver.ParkingServer;

import static com.jalrovan.fujiparking.ui.activity.SystemSettingActivityTest.assertPage;
import static com.jalrovan.fujiparking.ui.activity.user.PersionInfoActivityTest.photo;
import static com.jalrovan.fujiparking.ui.activity.user.PersionInfoActivityTest.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackWithTwoPhotosFromHelpAndFeedback() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 holds the page with the feedback row.
        selectTab(main, 2);
        click(main.findViewById(R.id.my_rl_feedback));
        HelpAndFeedbackActivity help = open(HelpAndFeedbackActivity.class, waitForStarted(HelpAndFeedbackActivity.class));
        click(help.findViewById(R.id.help_tv_guide));
        assertPage("操作指南", "http://docs.parking.example:8090/document/document.html");
        click(help.findViewById(R.id.help_tv_feedback));
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class,
                waitForStarted(FeedbackActivity.class)).setup();
        FeedbackActivity feedback = controller.get();

        ((EditText) feedback.findViewById(R.id.feedback_feedback_et_content)).setText("出口道闸不抬杆");
        // The text has 7 characters, so the counter reads "7/200".
        assertEquals("7/200", ((TextView) feedback.findViewById(R.id.feedback_feedback_tv_number)).getText().toString());
        // The two photos have different widths, so the server receives two different files.
        addPhoto(controller, R.id.iv_picture, "one.jpg", 40);
        addPhoto(controller, R.id.rl_picture2, "two.jpg", 50);
        // The second slot's delete icon appears only once that slot holds a photo.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_delete2).getVisibility());
        click(feedback.findViewById(R.id.feedback_btn_submit));
        waitForToast("反馈成功！");
        assertTrue(feedback.isFinishing());
        JsonObject sent = lastFeedback();
        assertEquals("出口道闸不抬杆", sent.get("Content").getAsString());
        assertEquals(PHONE, sent.get("Phone").getAsString());
        JsonArray urls = sent.getAsJsonArray("ImgUrl");
        assertEquals(2, urls.size());
        // Each uploaded URL must end in 40 lowercase hex characters.
        assertTrue(urls.get(0).getAsString().matches("http://img\\.parking\\.example/[0-9a-f]{40}"));
        assertNotEquals(urls.get(0), urls.get(1));
    }

    @Test
    public void emptyTextRefusedDeletedPhotoNotSentLoggedOutPhotoAsksForLogin() throws Exception {
        // No loggedIn call is made here, so the first part runs with no logged-in user.
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = controller.get();
        click(feedback.findViewById(R.id.feedback_btn_submit));
        assertEquals("请输入问题描述!", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_feedback_et_content)).setText("找不到车位");
        addPhoto(controller, R.id.iv_picture, "one.jpg", 40);
        click(feedback.findViewById(R.id.feedback_btn_submit));
        // With text, a photo and no login, submitting must open the login screen.
        waitForStarted(LoginActivity.class);

        loggedIn();
        controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        feedback = controller.get();
        ((EditText) feedback.findViewById(R.id.feedback_feedback_et_content)).setText("找不到车位");
        addPhoto(controller, R.id.iv_picture, "one.jpg", 40);
        // Deleting the only photo hides its icon. The feedback is then sent without images: ImgUrl
        // is either absent or JSON null.
        click(feedback.findViewById(R.id.iv_delete));
        assertEquals(View.GONE, feedback.findViewById(R.id.iv_delete).getVisibility());
        click(feedback.findViewById(R.id.feedback_btn_submit));
        waitForToast("反馈成功！");
        JsonObject sent = lastFeedback();
        assertEquals("找不到车位", sent.get("Content").getAsString());
        assertTrue(!sent.has("ImgUrl") || sent.get("ImgUrl").isJsonNull());
    }

    @Test
    public void failedTokenUploadOrFeedbackIsShownAndTheScreenStays() throws Exception {
        // The stored phone number is set before any login, so the first submission ends with the
        // please-log-in message.
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", "13900000000");
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.feedback_feedback_et_content)).setText("找不到车位");
        addPhoto(controller, R.id.iv_picture, "one.jpg", 40);
        click(controller.get().findViewById(R.id.feedback_btn_submit));
        assertFailureShown(controller.get(), "请先登录");

        loggedIn();
        controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = controller.get();
        ((EditText) feedback.findViewById(R.id.feedback_feedback_et_content)).setText("找不到车位");
        // The first photo's file is deleted right after it is picked, so its upload fails. The
        // cancelled pick into the second slot leaves that slot empty, and its delete icon stays
        // hidden.
        addPhoto(controller, R.id.iv_picture, "gone.jpg", 40).delete();
        click(feedback.findViewById(R.id.rl_picture2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_gallery));
        controller.pause();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        assertEquals(View.GONE, feedback.findViewById(R.id.iv_delete2).getVisibility());
        click(feedback.findViewById(R.id.feedback_btn_submit));
        assertFailureShown(feedback, "图片上传失败！");

        // Removing the broken photo leaves text only, so the next submit reaches the feedback
        // request itself.
        click(feedback.findViewById(R.id.iv_delete));
        // The server is restarted on the same port, taken as everything after the last colon of
        // the base URL (a base URL ending ":8123" gives 8123). It now has a freshly generated RSA
        // public key, and the next request must fail with the signature error.
        server.stop();
        server = ParkingServer.start(Integer.parseInt(server.baseUrl().replaceAll(".*:", "")), Base64.getEncoder()
                .encodeToString(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded()));
        click(feedback.findViewById(R.id.feedback_btn_submit));
        assertFailureShown(feedback, "签名验证失败");
    }

    /**
     * Each failure must show its toast, close the latest dialog and leave the activity running.
     */
    private static void assertFailureShown(FeedbackActivity feedback, String message) {
        waitForToast(message);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(feedback.isFinishing());
    }

    /**
     * Returns the picked file so a caller can delete it afterwards.
     */
    private static File addPhoto(ActivityController<FeedbackActivity> controller, int slot, String name, int width) throws Exception {
        click(controller.get().findViewById(slot));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_gallery));
        File photo = photo(name, width);
        pickPhoto(controller, photo);
        return photo;
    }

    private static JsonObject lastFeedback() throws Exception {
        Field db = ParkingServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonArray feedbacks = ((JsonObject) db.get(server)).getAsJsonArray("Feedbacks");
        // Takes the last element of the array, which is the feedback stored most recently.
        return feedbacks.get(feedbacks.size() - 1).getAsJsonObject();
    }
}
