/*
 * Checks that the message screen opens titled 消息 from the home message icon and titled 公告 when the
 * voice assistant hears a request for notices, reusing title, say and voiceAssistant from other
 * test classes.
 */
package com.jalrovan.fujiparking.ui.activity.message;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.jalrovan.fujiparking.ui.activity.systemwindow.ServiceWindowActivityTest.title;
import static com.jalrovan.fujiparking.ui.fragment.SiriFragmentTest.say;
import static com.jalrovan.fujiparking.ui.fragment.SiriFragmentTest.voiceAssistant;
import static org.junit.Assert.assertEquals;

public class NotificationActivityTest extends AppTest {

    @Test
    public void messagesFromHomeAndNoticesFromTheVoiceAssistant() {
        loggedIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_iv_message).performClick();
        NotificationActivity messages = open(NotificationActivity.class, waitForStarted(NotificationActivity.class));
        assertEquals("消息", title(messages, R.id.notification_headbar));

        MainActivity main = voiceAssistant();
        // The phrase given to say has to reach the same screen as the icon did, with a different
        // header title.
        say(main, "看看公告");
        NotificationActivity notices = open(NotificationActivity.class, waitForStarted(NotificationActivity.class));
        assertEquals("公告", title(notices, R.id.notification_headbar));
    }
}
