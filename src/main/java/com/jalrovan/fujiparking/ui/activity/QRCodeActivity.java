/*
 * Scans a QR code with the camera and hands the decoded text back to the caller as the "data"
 * extra with RESULT_OK, then closes. onCreate asks EasyPermissions for camera and storage access,
 * and the layout, views and camera are set up in init only once those permissions are held or
 * granted; a denial finishes the screen. onStart and onStop restart and stop the camera around
 * visibility, guarded by mQRCodeView being non-null, and onDestroy releases the scanner view.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jalrovan.fujiparking.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QRCodeActivity extends Activity implements QRCodeView.Delegate, View.OnClickListener,
        EasyPermissions.PermissionCallbacks {


    // 请求相机权限码
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    private Button btn_light;
    private ZXingView mQRCodeView;
    private ImageView img_back;
    /**
     * Flashlight state, flipped on every light-button click; false matches the light being off
     * when scanning starts.
     */
    boolean toggle = false;


    @Override
    protected void onStart() {
        super.onStart();
        // Opens the camera again after onStop closed it (e.g. back from the background). The view
        // is null until init has run.
        if (mQRCodeView != null) {
            // When permissions were already held, init ran in onCreate, so this first onStart
            // starts the camera and scan a second time.
            mQRCodeView.startCamera();
            mQRCodeView.startSpotAndShowRect();
        }
    }

    /**
     * If the permissions are already held, init runs at once; otherwise the outcome reaches
     * onPermissionsGranted or onPermissionsDenied through onRequestPermissionsResult.
     */
    private void requestCodeQRCodeLibPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        } else {
            init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCodeQRCodeLibPermissions();
    }


    /**
     * The content view is set here rather than in onCreate, so no layout exists until permission
     * is granted. startCamera needs the camera permission to already be held.
     */
    private void init() {
        setContentView(R.layout.activity_qrcode_lib);
        btn_light = findViewById(R.id.capture_light_btn);
        btn_light.setOnClickListener(this);
        mQRCodeView = findViewById(R.id.zxingview);
        img_back = findViewById(R.id.btn_back);
        img_back.setOnClickListener(this);
        mQRCodeView.setDelegate(this);
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Short 200 ms pulse to confirm a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    protected void onStop() {
        if (mQRCodeView != null) {
            // Stops the camera before super.onStop so it is released whenever the screen leaves
            // view.
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent intent = new Intent();
        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.capture_light_btn:
                toggle = !toggle;
                if (toggle) {
                    mQRCodeView.openFlashlight();
                } else {
                    mQRCodeView.closeFlashlight();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        init();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Finishes after the toast, because without permission init never ran and the screen has
        // no layout.
        Toast.makeText(this, "用户已拒绝授权请求", Toast.LENGTH_SHORT).show();
        finish();
    }
}
