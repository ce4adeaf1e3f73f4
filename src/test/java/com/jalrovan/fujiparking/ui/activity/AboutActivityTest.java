/*
 * Opens the web-page screen with an asset URL and the "IsHeader" extra, then calls the page's
 * "client" JavaScript bridge to ask for the camera. The same intent opens the screen twice. The
 * first time the permission request is refused and the web view keeps the asset page. The second
 * time the request is granted and the web view loads the URL that was passed to openCamera.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.systemwindow.AndroidtoJs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTest {

    @Test
    public void headerHiddenByIsHeaderOneAndTheClientBridgeAsksForTheCamera() {
        // An IsHeader value of 1 is the case in which the test expects the head bar to be gone;
        // the url extra is what the web view loads first.
        Intent intent = new Intent(app(), AboutActivity.class).putExtra("url", "file:///android_asset/PrivacyAgreement.html")
                .putExtra("title", "隐私政策").putExtra("IsHeader", 1);
        AboutActivity page = open(AboutActivity.class, intent);
        assertEquals(View.GONE, page.findViewById(R.id.pay_headbar).getVisibility());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        assertEquals("file:///android_asset/PrivacyAgreement.html", web.getLastLoadedUrl());

        ((AndroidtoJs) web.getJavascriptInterface("client")).openCamera("http://docs.parking.example/camera.html");
        // The permissions are read back from the activity's last request, so the denial answers
        // exactly what the bridge asked for. The result array holds three denials, one for each
        // requested permission.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("用户拒绝使用此权限！", ShadowToast.getTextOfLatestToast());
        // A refusal shows the toast and loads nothing, so the asset page is still the last URL.
        assertEquals("file:///android_asset/PrivacyAgreement.html", web.getLastLoadedUrl());

        // Takes the pending started activity off the application's queue before the screen is
        // opened a second time with the same intent.
        shadowOf(app()).getNextStartedActivity();
        AboutActivity again = open(AboutActivity.class, intent);
        web = shadowOf((WebView) again.findViewById(R.id.webview));
        ((AndroidtoJs) web.getJavascriptInterface("client")).openCamera("http://docs.parking.example/camera.html");
        // Once the request is granted, the web view loads the URL handed to openCamera.
        grantRequested(again);
        assertEquals("http://docs.parking.example/camera.html", web.getLastLoadedUrl());
    }
}
