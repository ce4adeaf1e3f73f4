/*
 * Runs the door screen: a switch and sliders for the background SensorService, plus a button that
 * sends an open command directly through BltOpen. onCreate follows the same steps as the other
 * door screen: bind the views, restore the "blt" switch, check permissions, start SensorService
 * through initBle and register BltBroadcast. BltOpen exists only between onResume and onPause.
 * onPause, onDestroy and the back icon each stop SensorService. The switch and the button both go
 * through checkBluetoothValid, whose CODE argument chooses between a quiet return (1) and sending
 * the command (2) when Bluetooth is on.
 */
package com.jalrovan.fujiparking.ui.activity.door;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.service.BltConfig;
import com.jalrovan.fujiparking.service.BltOpen;
import com.jalrovan.fujiparking.service.SensorService;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.utils.ViewUtils;
import com.jalrovan.fujiparking.utils.permission.PermissionListener;
import com.jalrovan.fujiparking.utils.permission.PermissionsUtil;
import com.jalrovan.fujiparking.widget.SeekView;

public class OpenDoorActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final int CODE_BLE = 100;
    private static final String TAG = "OpenDoorActivity";
    public static final String OPEN_BLUETOOTH_DOOR = "blt";

    SeekView seekViewEnsitivity;
    SeekView seekViewDistance;
    ImageView iv_titlebar_left;
    ImageView button_opendoor;
    Switch switchOpenDoor;

    private BltBroadcast broadcast;
    /**
     * Created in onResume and dropped in onPause or onBacktoMainHome, so it is null while the
     * activity is paused.
     */
    private BltOpen bltOpen;
    private Intent intent;
    private Vibrator vibrator;
    private LinearLayout closeOrOpen;
    /**
     * Passed to bltOpen.startCommand when the open button is used.
     */
    private String phone;
    private String Bluetooth;
    private boolean openOrClose;

    private final String[] mPerms = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        ButterKnife.bind(this);
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        seekViewDistance.setMaxProgress(100);
        seekViewEnsitivity.setMaxProgress(100);
        BltConfig.showLog = false;
        BltConfig.sensorValue = 19;
        switchOpenDoor = findViewById(R.id.switchOpenDoor);
        closeOrOpen = findViewById(R.id.door_closeoropen);
        // Attached before initBleView and the intent check, so their setChecked calls that change
        // the state run onCheckedChanged and are saved.
        switchOpenDoor.setOnCheckedChangeListener(this);
        initBleView();
        intent = getIntent();
        if (intent != null ) {
            Bluetooth = intent.getStringExtra("Bluetooth");
            // A "Bluetooth" extra equal to 蓝牙 lets the caller set the switch, which is then saved
            // through onCheckedChanged.
            if ((!TextUtils.isEmpty(Bluetooth) ) && Bluetooth.equals("蓝牙")){
                openOrClose = intent.getBooleanExtra("openorcloseblt", false);
                switchOpenDoor.setChecked(openOrClose);
            }
        }
        verifyLocationPermissions();
        broadcast = new BltBroadcast();
        registerReceiver(broadcast, new IntentFilter("android.intent.action.BLT_BROADCAST"));
    }

    private void initBleView(){
        boolean bltValue = spUtil.getValue(OPEN_BLUETOOTH_DOOR, false);
        if (bltValue) {
            switchOpenDoor.setChecked(bltValue);
            closeOrOpen.setVisibility(View.VISIBLE);
        }else {
            switchOpenDoor.setChecked(bltValue);
            closeOrOpen.setVisibility(View.GONE); }
    }

    //开门服务
    private void startDoorService(){
        //开门服务
        Intent intent = new Intent();
        intent.setClass(this, SensorService.class);
        intent.putExtra("phone", PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", ""));
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first and nulls the field, so a repeated pass does not unregister the same
        // receiver again.
        if (broadcast != null) {
            unregisterReceiver(broadcast);
            broadcast = null;
        }
        super.onDestroy();
        boolean bltValue = spUtil.getValue(OPEN_BLUETOOTH_DOOR, false);
        // Stops SensorService when the preference is off. The stopService() helper at the end
        // stops it in either case.
        if(!bltValue){
            //关闭服务
            Intent intent = new Intent();
            intent.setClass(this, SensorService.class);
            stopService(intent);
        }
        if (vibrator!=null) vibrator=null;
        stopService();
    }

    public class BltBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !intent.getAction().equalsIgnoreCase("android.intent.action.BLT_BROADCAST")) return;
            // A missing code reads as 0 and matches no case.
            int code = intent.getIntExtra("code", 0);
            String msg = intent.getStringExtra("msg");
            Log.e(TAG,"BltBroadcast    code: " + code + "  msg:" + msg);
            switch (code) {
                case 1008:
                    // Off/on pattern in milliseconds: wait 10, vibrate 100, wait 20, vibrate 200.
                    // The -1 means it plays once.
                    vibrator.vibrate(new long[]{10, 100, 20, 200}, -1);
                    ToastUtil.showToast(context, msg);
                    break;
                // These codes only show the message; any other code is ignored.
                case 1006:
                case 4010:
                case 5000:
                case 4007:
                case 4008:
                    ToastUtil.showToast(context, msg);
                    break;
            }
        }
    }

    public void verifyLocationPermissions() {
        // This local list shadows the field and adds VIBRATE.
        String[] mPerms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.VIBRATE};
        //权限检查
        boolean hasPermission = PermissionsUtil.hasPermission(OpenDoorActivity.this, mPerms);
        // Both the granted path and the grant callback reach initBle. A denial only shows a toast
        // and leaves the service unstarted.
        if (hasPermission) {
            // 如果已经有则判断或者做其他事情
            initBle();
        } else {
            PermissionListener listener = new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    initBle();
                    // 用户点击同意权限的回调
                }
                @Override
                public void permissionDenied(String[] permission) {
                    ToastUtil.showToast(OpenDoorActivity.this, "用户拒绝使用此权限！");
                }
            };
            PermissionsUtil.requestPermission(OpenDoorActivity.this, listener, "请求权限", mPerms);
        }
    }
    @Override
    protected void clearData() {
        seekViewDistance.release();
        seekViewEnsitivity.release();
    }

    private void initBle() {
        BluetoothAdapter mBluetoothAdapter = null;
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        //设备上不存在蓝牙硬件或驱动
        if (mBluetoothAdapter == null) {
            // Without an adapter the screen closes instead of starting the service.
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        startDoorService();
    }

    /**
     * Called from the debounced click on imageView20. CODE 2 makes checkBluetoothValid send the
     * open command.
     */
    void onButtonOpenDoor(){
        checkBluetoothValid(2);
    }

    /**
     * Bound to the title-bar back icon. It stops BltOpen scanning and SensorService before
     * finishing.
     */
    void onBacktoMainHome() {
        if (bltOpen != null) {
            bltOpen.stopScanble();
            bltOpen = null;
        }
        stopService();
        finish();
        Log.e(TAG,"onBack------------");
    }

    //停止服务
    private void stopService() {
         /*摇门服务开启时，点击home键或其他跳转 最后activity时停止服务*/
        Intent mService = new Intent(this, SensorService.class);
        // Context.stopService returns false without error when the service is not running, so
        // repeated calls from onPause, onDestroy and the back icon do no harm.
        stopService(mService); }

    @Override
    protected void onResume() {
        super.onResume();
        // Only recreates BltOpen; SensorService, which onPause stopped, is not started again here.
        if (bltOpen == null) bltOpen = new BltOpen(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG,"-----------------------");
        // Stops scanning and drops BltOpen, so the open button does nothing until onResume creates
        // a new one.
        if (bltOpen != null) {
            bltOpen.stopScanble();
            bltOpen = null; }
        stopService();
    }

    // 2 按钮视图更新
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the new state, calls updateBlt, then reads the value back to choose the branch.
        spUtil.setValue(OPEN_BLUETOOTH_DOOR, isChecked);
        FujiApplication.getInstance().updateBlt();
        boolean blt = spUtil.getValue(OPEN_BLUETOOTH_DOOR, false);
        if (blt){
            closeOrOpen.setVisibility(View.VISIBLE);
            float position = (float) SPUtils.get("position", 0f);
            float position2 = (float) SPUtils.get("position2", 0f);
            // Positions are applied only if at least one is non-zero. For example, 0 and 35 set
            // distance 0 and sensitivity 35; both 0 leaves the sliders unchanged.
            if (position!= 0f || position2 != 0f){
                seekViewDistance.setProgress(position);
                seekViewEnsitivity.setProgress(position2);
            }
            //检测蓝牙可用性
            checkBluetoothValid(1);
        }else {
            closeOrOpen.setVisibility(View.GONE);
        }
    }

    // 1、开关检测蓝牙可用性   2、按钮一键开门
    private void checkBluetoothValid(int CODE){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null){
            new AlertDialog.Builder(this)
                    .setTitle("错误")
                    .setMessage("你的设备不具备蓝牙功能!")
                    .create().show();
        }else {
            if (bluetoothAdapter.isEnabled()){
                // CODE 1 (the switch) only needs Bluetooth to be on and returns quietly. CODE 2
                // (the button) goes on to send the command.
                if (CODE == 1){
                    return;
                }else {
                    // The command is sent only when ViewUtils.isFastClick() returns true; false
                    // shows a toast instead. When bltOpen is null, nothing is sent, and the
                    // vibration for BltConfig.vibrator_bybutton is skipped as well.
                    if (ViewUtils.isFastClick()){
                        if (bltOpen!=null){
                            vibrator.vibrate(BltConfig.vibrator_bybutton);
                            bltOpen.startCommand(phone);
                        }
                    }else ToastUtil.showToast(this,"请勿频繁操作!");
                }
                return;
            }
            // The prompt text depends on CODE. Its confirm button requests Bluetooth enable with
            // request code 1.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(CODE == 1 ? "使用摇一摇开门需开启蓝牙,请开启此功能后重试!" :"使用一键开门需开启蓝牙,请开启此功能后重试!")
                    .setPositiveButton("确认", (dialog, which) -> {
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),1);
                    })
                    .create().show();
        }
    }

}
