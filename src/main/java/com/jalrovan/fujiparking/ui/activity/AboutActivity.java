/*
 * Shows a web page named by the "url" and "title" intent extras inside a WebView, with a header
 * bar whose title is set or hidden according to the "IsHeader" extra. doWebViewSetting runs before
 * any load, so JavaScript, zoom, storage and the "client" bridge object are in place first. The
 * chrome client drives the progress bar, and the view client keeps link taps in the same WebView.
 * Back presses walk the WebView history before closing, and the WebView is paused, resumed and
 * destroyed with the activity.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.systemwindow.AndroidtoJs;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.utils.permission.PermissionListener;
import com.jalrovan.fujiparking.utils.permission.PermissionsUtil;
import com.jalrovan.fujiparking.widget.HeaderBar;

public class AboutActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;
    HeaderBar payHeadbar;
    private Intent intent;
    /**
     * Storage read, storage write and camera, checked together before verifyCameraPermissions
     * loads a page.
     */
    protected static String[] PERMISSIONS_CAMERA_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        intent = getIntent();
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // The default of 2 matches neither branch below, so the header is left as laid out.
        int IsHeader = getIntent().getIntExtra("IsHeader", 2);
        //IsHeader=0显示标题，IsHeader=1隐藏标题栏
        doWebViewSetting();
        // Both extras are required. If either is missing or empty, nothing is loaded and the page
        // stays blank.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            if (IsHeader == 0) {
                payHeadbar.getTitleView().setText(title);
            } else if (IsHeader == 1) {
                payHeadbar.setVisibility(View.GONE);
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Loads url at once when all three permissions are held. Otherwise it asks for them, loads
     * only when they are granted, and shows a toast when they are denied.
     */
    public void verifyCameraPermissions(final String url) {
        // Check camera and storage permissions
        if (PermissionsUtil.hasPermission(AboutActivity.this, PERMISSIONS_CAMERA_STORAGE)) {
            webView.loadUrl(url);
        } else {
            PermissionsUtil.requestPermission(AboutActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            webView.loadUrl(url);
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            ToastUtil.showToast(AboutActivity.this, "用户拒绝使用此权限！");
                        }
                    }, "相机", PERMISSIONS_CAMERA_STORAGE
            );
        }
    }

    @SuppressLint("JavascriptInterface")
    private void doWebViewSetting() {
        webView.setWebViewClient(new webViewClient());
        //滚动条覆盖在内容之上
        webView.setVerticalScrollbarOverlay(true);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setBuiltInZoomControls(true); // 设置显示缩放按钮
        ws.setSupportZoom(true); // 支持缩放
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        // Page scripts reach the AndroidtoJs object under the name "client"; this needs the
        // JavaScript setting enabled above.
        webView.addJavascriptInterface(new AndroidtoJs(this), "client");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("newProgress", "newProgress" + newProgress);
                // At 100 the bar hides. Any lower value shows it again and sets its progress, so a
                // new page load brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }


            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }

            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        WebSettings webLocalSettings = webView.getSettings();
        webLocalSettings.setAllowUniversalAccessFromFileURLs(false);
        webLocalSettings.setAllowFileAccess(true);
        webLocalSettings.setAllowFileAccessFromFileURLs(false);
    }

    /**
     * Loads each clicked URL into the same view, then returns the default WebViewClient result.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it steps back in the history when it can, otherwise it finishes
        // the activity. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and nulled before super; the null check allows a second call.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
