/*
 * Tests the service-window screen and two voice routes. Logged in, the home entry opens a list of
 * three services fetched from the server. A row opens its page, which is checked for title, extra
 * and loaded asset. Spoken phrases open the merchant-centre and visitor screens, and title reads a
 * HeaderBar's text for this and other test classes.
 */
package com.jalrovan.fujiparking.ui.activity.systemwindow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.AboutActivity;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.widget.HeaderBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.jalrovan.fujiparking.ui.fragment.SiriFragmentTest.say;
import static com.jalrovan.fujiparking.ui.fragment.SiriFragmentTest.voiceAssistant;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceWindowActivityTest extends AppTest {

    @Test
    public void theServicesFromTheServerOpenTheirPages() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_system_window).performClick();
        ServiceWindowActivity window = open(ServiceWindowActivity.class, waitForStarted(ServiceWindowActivity.class));
        RecyclerView rows = window.findViewById(R.id.service_window_recyclerview);
        // Waits on laid-out children, not adapter count, so getChildAt below finds all three rows.
        waitFor("the services", () -> rows.getChildCount() == 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_system_window_textview)).getText().toString());
        }
        assertEquals("[操作指南, 关于我们, 隐私政策]", titles.toString());

        rows.getChildAt(1).performClick();
        Intent page = waitForStarted(AboutActivity.class);
        // The default of 2 means a 0 can only come from an extra that was actually set.
        assertEquals(0, page.getIntExtra("IsHeader", 2));
        AboutActivity about = open(AboutActivity.class, page);
        assertEquals("关于我们", title(about, R.id.pay_headbar));
        // The page content is confirmed by the URL the WebView last loaded, a bundled asset.
        assertEquals("file:///android_asset/company.html", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void merchantCentreAndVisitorApplicationOpenFromTheVoiceAssistant() {
        MainActivity main = voiceAssistant();
        say(main, "打开商户中心");
        assertEquals("商户中心", title(open(MerchantCentreActivity.class, waitForStarted(MerchantCentreActivity.class)),
                R.id.merchant_centre_headbar));
        say(main, "我要访客申请");
        assertEquals("访客申请", title(open(FujicaVisitorActivity.class, waitForStarted(FujicaVisitorActivity.class)),
                R.id.fujica_visitor_headbar));
    }

    public static String title(android.app.Activity screen, int headerBar) {
        // Casts the view to HeaderBar; any other view under that id throws a ClassCastException.
        return ((HeaderBar) screen.findViewById(headerBar)).getTitleView().getText().toString();
    }
}
