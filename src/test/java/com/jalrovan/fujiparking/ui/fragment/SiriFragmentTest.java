/*
 * Exercises the voice-assistant tab of MainActivity. Each phrase set through
 * SpeechRecognizer.setSpokenText is shown as a row in siri_recyclerview. A recognised phrase
 * starts its screen, along with any plate or setting taken from the words, while an unrecognised
 * one gets an error row and starts nothing. Clearing the cache and logging out wait for a confirm
 * button first. voiceAssistant must run before say, because it logs in, starts the speech plug-in
 * and waits for the microphone button.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.QRCodeActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.AddCarNoActivity;
import com.jalrovan.fujiparking.ui.activity.addcar.CarManagesActivity;
import com.jalrovan.fujiparking.ui.activity.door.OpenDoorActivity;
import com.jalrovan.fujiparking.ui.activity.door.SpUtil;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.ui.activity.wallet.WalletActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SiriFragmentTest extends AppTest {

    @Test
    public void whatTheUserSaysIsShownAndOpensItsScreen() {
        MainActivity main = voiceAssistant();
        say(main, "帮我扫一扫");
        waitForStarted(QRCodeActivity.class);
        // A recognised phrase becomes row 0 and hides the siri_tv hint.
        assertEquals("帮我扫一扫", row(main, 0).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.siri_tv).getVisibility());

        say(main, "今天天气怎么样");
        assertEquals("今天天气怎么样", row(main, 1).getText().toString());
        // An unrecognised phrase shows the item_siri_tip marker and no bubble background, and
        // starts no screen.
        assertEquals(View.VISIBLE, ((View) row(main, 1).getParent()).findViewById(R.id.item_siri_tip).getVisibility());
        assertNull(row(main, 1).getBackground());
        assertNull(shadowOf(app()).getNextStartedActivity());

        RecyclerView rows = main.findViewById(R.id.siri_recyclerview);
        RecyclerView.ViewHolder errorRow = rows.findViewHolderForAdapterPosition(1);
        rows.getAdapter().bindViewHolder(errorRow, 0); // the error row, once scrolled off, shows a recognised phrase
        assertEquals(View.GONE, errorRow.itemView.findViewById(R.id.item_siri_tip).getVisibility());
        assertNotNull(errorRow.itemView.findViewById(R.id.item_siri_two_content).getBackground());
    }

    @Test
    public void detailsInTheWordsGoWithTheScreen() {
        MainActivity main = voiceAssistant();
        say(main, "打开摇一摇开门");
        OpenDoorActivity door = open(OpenDoorActivity.class, waitForStarted(OpenDoorActivity.class));
        assertTrue(((Switch) door.findViewById(R.id.switchOpenDoor)).isChecked());
        // The door setting is expected to be saved as well as shown on the switch.
        assertTrue(new SpUtil(app()).getValue(OpenDoorActivity.OPEN_BLUETOOTH_DOOR, false));

        say(main, "删除粤B-12345");
        // The hyphen is dropped and the plate reaches CarManagesActivity as the carno extra.
        assertEquals("粤B12345", waitForStarted(CarManagesActivity.class).getStringExtra("carno"));

        say(main, "添加会员卡"); // the first rule that matches wins: 添加 comes before 卡
        waitForStarted(AddCarNoActivity.class);
        say(main, "查一下余额");
        waitForStarted(WalletActivity.class);
    }

    @Test
    public void clearingTheCacheAndLoggingOutByVoiceAskFirstThenRun() throws Exception {
        MainActivity main = voiceAssistant();
        // A file in the cache directory lets the test see the cache-clearing command delete it.
        File cached = new File(main.getCacheDir(), "image");
        assertTrue(cached.createNewFile());
        say(main, "清除缓存");
        // Nothing is cleared until the dialog's confirm button is clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertFalse(cached.exists());

        say(main, "退出账号");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitForStarted(LoginActivity.class);
        // Logging out is expected to blank the stored phone in USER_FILE.
        assertEquals("", PropertiesUtils.getValue(USER_FILE, "KEY_USERS_PHONE", ""));
        main.findViewById(R.id.siri_submit).performClick(); // back from the login screen without logging in
        waitForStarted(LoginActivity.class);
    }

    /** The logged-in user opens the 语音助手 tab and allows the microphone; the first listening hears nothing. */
    public static MainActivity voiceAssistant() {
        loggedIn();
        ((FujiApplication) app()).initPlugs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 1);
        grantRequested(main);
        // The microphone button is hidden while listening, so its return marks the end of the
        // first listening.
        waitFor("the microphone button", () -> main.findViewById(R.id.siri_submit).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The user taps the microphone button and says this. */
    public static void say(MainActivity main, String words) {
        SpeechRecognizer.setSpokenText(words);
        main.findViewById(R.id.siri_submit).performClick();
        // Waiting for the button to come back means the phrase has been handled before the caller
        // checks anything.
        waitFor("the answer to " + words, () -> main.findViewById(R.id.siri_submit).getVisibility() == View.VISIBLE);
    }

    private static TextView row(MainActivity main, int position) {
        RecyclerView rows = main.findViewById(R.id.siri_recyclerview);
        // RecyclerView lays out its rows later, so this waits until a holder exists at that
        // position.
        waitFor("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_siri_two_content);
    }
}
