/*
 * Opens a door controller over Bluetooth LE. startCommand queues a single task, scans for devices
 * named HMSoft, connects to the strongest one, writes a frame built from the phone number and
 * reports the controller's notification as a broadcast. Control passes from the scan timer message
 * through startConnect to the GATT callbacks, which call sendData and findService and finally
 * stopConnection. The one-slot taskQueue is the shared state: each step peeks it and quietly stops
 * when it is empty, and stopConnection polls it to end the command. Each outcome is sent as an
 * intent carrying an integer code and a message.
 */
package com.jalrovan.fujiparking.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalrovan.fujiparking.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 蓝牙开门基类
 */
public class BltOpen {
    //指定服务设备
    private static final String DEVICE_NAME = "HMSoft";
    private static final String DEVICE_ADDR = "00:0E";
    private Context context;
    private final String TAG = BltOpen.class.getSimpleName();
    private BluetoothAdapter mAdapter;
    private BluetoothManager bluetoothManager;
    /**
     * findService writes to this service and characteristic, and onCharacteristicWrite then
     * enables notifications on the same characteristic.
     */
    public static final UUID UUID_NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /**
     * Capacity 1 holds only the current command. startCommand clears the queue before adding, so
     * add cannot overflow, and the poll in stopConnection marks the command finished.
     */
    private Queue<Task> taskQueue = new ArrayBlockingQueue<>(1);
    private String mPhone;
    /**
     * Bound to the Looper of the constructing thread. Message 2 is the scan-end timer posted by
     * startScan, and message 10 is the 2500 ms overall timeout posted by Detection_Task and
     * cancelled when a notification arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    startConnect();
                    // Drops any further pending scan-end messages so that only one connection
                    // attempt follows a scan.
                    mHandler.removeMessages(2);
                    break;
                // Code 5000 means no reply from the controller arrived within the timeout window.
                case 10://检测超时
                    BltLogger.e(TAG, "超时开门失败777");
                    sendBltBroadcast(5000, "开门超时");
                    break;
            }
        }
    };

    public BltOpen(Context context) {
        this.context = context;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Below API 18 mAdapter stays null, so the adapter calls in startCommand throw and land in
        // its catch, which broadcasts 4008.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mAdapter = bluetoothManager.getAdapter();
        }
    }


    int flag = -1;

    /**
     * scanDeviceHashMap keys scan results by device address so each device appears once; devices
     * is the working list that startConnect or directconnection fills from it and sorts.
     */
    private List<ScanDevice> devices = new ArrayList<>();
    private HashMap<String, ScanDevice> scanDeviceHashMap = new HashMap<>();


    /**
     * Always returns 1, and failures are reported only through broadcasts. A new call replaces any
     * pending task in the one-slot queue.
     */
    public int startCommand(String phone) {
        try {
            Task task = new Task();
            task.startTime = System.currentTimeMillis();
            if (taskQueue != null) {
                taskQueue.clear();
                taskQueue.add(task);

            }
            mPhone = phone;
            Log.e(TAG, "发送电话---------: " + phone);
            if (!mAdapter.isEnabled()) {
                mAdapter.enable();
            }
            Detection_Task();
            Log.e(TAG, "DO_TASK");
        } catch (Exception e) {
            // Any exception here, such as from a null adapter, is reported as code 4008.
            e.printStackTrace();
            Log.e(TAG, "开门失败333");
            sendBltBroadcast(4008, "开门失败");
        }
        return 1;
    }

    /**
     * Acts only when exactly one task is queued. It resets isDiscovered so the coming connection
     * discovers services once, starts the scan, and re-arms the 2500 ms timeout after clearing any
     * earlier one.
     */
    private void Detection_Task() {
        BltLogger.e(TAG, "检测任务");
        if (taskQueue.peek() != null && taskQueue.size() == 1) {
            BltLogger.e(TAG, "startScan");
            isDiscovered = false;
            startScan();
            mHandler.removeMessages(10);
            mHandler.sendEmptyMessageDelayed(10, 2500L);
        }
    }

    /**
     * Writes the open command to the FFE1 characteristic of the FFE0 service. With sendType 1 the
     * hex string is A50104, then the phone number after its first two characters as eight
     * upper-case hex digits, then Utils.StringtoXor of those digits, then 5A, passed through
     * Utils.hex2Bytes. Example: mPhone xx12345678 yields 12345678 = 00BC614E. A missing
     * characteristic sends and broadcasts nothing, leaving the timeout to report.
     */
    private void findService(BluetoothGatt gatt) throws Exception {
        if (taskQueue.peek() == null) {
            return;
        }
        if (gatt == null) {
            return;
        }
        BltLogger.e(TAG, "SEND_DATA");
        if (gatt.getServices() == null) {
            BltLogger.e(TAG, "开门失败666");
            sendBltBroadcast(4008, "未连接到蓝牙设备");
            return;
        }
        if (gatt == null) {
            BltLogger.e(TAG, "开门失败666");
            sendBltBroadcast(4008, "未连接到蓝牙设备");
            return;

        }

        BluetoothGattService gattService = gatt.getService(
                UUID_SERVICE);
        if (gattService == null) {
            BltLogger.e(TAG, "服务为Null555");
            sendBltBroadcast(4008, "开门失败");
            return;

        }
        BluetoothGattCharacteristic characteristic = gattService
                .getCharacteristic(UUID_NOTIFY);

        BltLogger.e(TAG, "找到设备中的服务——" + gattService.toString());
        if (characteristic != null) {
            if (BltConfig.sendType == 1) {
                // Integer.valueOf throws NumberFormatException for non-digits or values above
                // 2147483647; it propagates to sendData, which only logs it.
                String strHex = String.format("%08X", Integer.valueOf(mPhone.substring(2)));
                characteristic.setValue(Utils.hex2Bytes(String.format("%s%s%s%s", "A50104", strHex, Utils.StringtoXor(strHex), "5A")));
                // The write result is only logged; the controller's answer arrives later in
                // onCharacteristicChanged.
                boolean flag = gatt.writeCharacteristic(characteristic);
                BltLogger.e(TAG, flag ? "发送数据成功" : "发送数据失败");
                return;
            } else {
                // Any sendType other than 1 is rejected with code 4009.
                BltLogger.e(TAG, "发送数据方式不正确，请配置BltConfig.key。1：手机号发送，2：手机号+6位工单号");
                sendBltBroadcast(4009, "发送数据方式不正确，请配置BltConfig.key。1：手机号发送，2：手机号+6位工单号");
                return;
            }
        }
    }

    /**
     * Ends the current command by closing the given connection and removing the task, after which
     * the other callbacks return early. Does nothing when no task is queued, so the delayed call
     * from sendData is a no-op once a notification has already ended the command.
     */
    private void stopConnection(BluetoothGatt gatt) {
        if (taskQueue.peek() == null) {
            return;
        }
        if (gatt != null) {
            gatt.close();
            gatt.disconnect();
            devices.clear();
            Log.e(TAG, "断开连接------- stopConnection");
        }
        taskQueue.poll();
    }

    /**
     * Uses the same selection as startConnect, for when startLeScan refuses to start. It stops no
     * scan and uses whatever results the map still holds.
     */
    private void directconnection() {
        devices.clear();
        if (scanDeviceHashMap.size() > 0) {
            for (String key : scanDeviceHashMap.keySet()) {
                ScanDevice scanDevice = scanDeviceHashMap.get(key);
                  devices.add(scanDevice);
            }
            scanDeviceHashMap.clear();
            // Sorts strongest first: for -60 and -80 the comparator returns -80 - (-60) = -20, so
            // -60 comes first.
            Collections.sort(devices, (o1, o2) -> (int) (o2.getRssi() - o1.getRssi()));
            if (taskQueue.peek() == null) {
                BltLogger.d(TAG, "taskQueue.peek() == null");
                return;
            }
            Task taskNow = taskQueue.peek();
            // The chosen device and its RSSI are stored on the task, and sendData later uses that
            // RSSI for the distance check.
            taskNow.device = devices.get(0).device;

            for (int i = 0; i < devices.size(); i++) {
                Log.e(TAG, "stopScan: " + devices.get(i).getRssi());
            }
            taskNow.rssi = (int) devices.get(0).getRssi();
            Log.e(TAG, "stopScan: 找到门禁设备,开始连接...");
            if (taskQueue.peek() != null) {
                taskQueue.peek().device.connectGatt(context, false, mGattCallback);   //发起连接
            } else {
                Log.e(TAG, "taskQueue.peek()=null");
            }
        } else {
            BltLogger.e(TAG, "没有找到门禁设备");
        }
    }
    /**
     * Called by the scan timer (message 2) or by stopScanble. It stops the LE scan, ranks the
     * collected devices by RSSI and connects to the strongest with autoConnect false. The map is
     * cleared only after a connection is started, so with no task queued the results are kept.
     * With no results it only logs, leaving the 2500 ms timeout to broadcast 5000.
     */
    public  void startConnect() {
        mAdapter.stopLeScan(mLeScanCallback); // 结束本次扫描,用已扫到的结果连接
        devices.clear();
        if (scanDeviceHashMap.size() > 0) {
            for (String key : scanDeviceHashMap.keySet()) {
                ScanDevice scanDevice = scanDeviceHashMap.get(key);
                    devices.add(scanDevice);
            }
            Collections.sort(devices, (o1, o2) -> (int) (o2.getRssi() - o1.getRssi()));
            if (taskQueue.peek() == null) {
                BltLogger.d(TAG, "taskQueue.peek() == null");
                return;
            }
            Task taskNow = taskQueue.peek();
            taskNow.device = devices.get(0).device;
            for (int i = 0; i < devices.size(); i++) {
                Log.e(TAG, "startConnect: " + devices.get(i).getRssi());
            }
            taskNow.rssi = (int) devices.get(0).getRssi();
            Log.e(TAG, "startConnect: 找到门禁设备,开始连接...");
            if (taskQueue.peek() != null) {
                taskQueue.peek().device.connectGatt(context, false, mGattCallback);   //发起连接
            } else {
                Log.e(TAG, "taskQueue.peek()=null");
            }
            scanDeviceHashMap.clear();
        } else {
            BltLogger.e(TAG, "没有找到门禁设备");
        }
    }


    // 蓝牙扫描处理,按设备名过滤出门禁设备,记录其信号强度
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            (device, rssi, scanRecord) -> {
                // Keeps only devices named HMSoft that have an address. The first sighting creates
                // the entry and every sighting overwrites its RSSI, so the ranking uses the latest
                // reading, not an average.
                if (device != null && device.getName() != null) {
                    if (DEVICE_NAME.equals(device.getName())) {
                        if (device.getAddress() != null) {
                            if (!scanDeviceHashMap.containsKey(device.getAddress())) {
                                ScanDevice scanDevice = new ScanDevice(device, rssi);
                                scanDeviceHashMap.put(device.getAddress(), scanDevice);
                            }
                            scanDeviceHashMap.get(device.getAddress()).setRssi(rssi);
                        }
                    }
                }
            };



    /**
     * Prevents service discovery from running twice within one command; Detection_Task resets it.
     */
    private boolean isDiscovered = false;
    //GATT客户端访问服务
    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // With no task queued, any connection is dropped. On a successful connect, services are
        // discovered once; any other status or state disconnects and closes the GATT.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.e(TAG, "onConnectionStateChange"+"当前新状态: "+newState+"  status: "+status);
            if (taskQueue.peek() == null) {
                Log.e(TAG, "onConnectionStateChange22222222");
                gatt.disconnect();
                gatt.close();
            } else {
                // 连接成功
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.e(TAG, "onConnectionStateChange:连接状态下 ");
                    if (!isDiscovered) {
                      Log.e(TAG, "onConnectionStateChange: 准备发现服务");
                        // 连接后回调,然后发现服务,只让连接一次
                        isDiscovered = gatt.discoverServices();
                    } else {
                       Log.e(TAG, "onConnectionStateChange--------------------------------");
                    }
                } else {
                    Log.e(TAG, "onConnectionStateChange: 重置");
                    gatt.disconnect();
                    gatt.close();
                }
            }
        }

        // Proceeds to sendData for any status value; the status is logged only when gatt is null.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (gatt != null) {
                BltLogger.e(TAG, "准备发射数据");
                sendData(gatt);
            } else {
                Log.w(TAG, "onServicesDiscovered : 发现服务异常 status = " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            BltLogger.e(TAG, "onCharacteristicRead" + mPhone);
        }

        // After the command write, turns on notifications for the same characteristic and writes
        // ENABLE_NOTIFICATION_VALUE to each of its descriptors, so the controller's reply reaches
        // onCharacteristicChanged.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            final byte[] data = characteristic.getValue();
            if (taskQueue.peek() == null) {
                return;
            }
            BltLogger.e(TAG, "onCharacteristicWrite：" + bytes2hex(data));
            boolean isNotification = gatt.setCharacteristicNotification(characteristic, true);
            BltLogger.e(TAG, "setCharacteristicNotification:" + isNotification);
            if (isNotification) {
                List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                if (descriptors != null && descriptors.size() > 0) {
                    for (BluetoothGattDescriptor bg : descriptors) {
                        bg.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        if (gatt != null) {
                            gatt.writeDescriptor(bg);
                        }
                    }
                }
            }
        }

        // Handles the controller's reply. It cancels the timeout, then matches the lowercase hex
        // against ac88ca for code 1008 and ace0ca for code 4010, the same bytes as
        // BltConfig.succeed and nopermission. Anything else is reported as 4008, and the command
        // is then ended.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (taskQueue.peek() == null) {
                return;
            }
             Log.e(TAG, "onCharacteristicChanged=====================");
            byte[] data = characteristic.getValue();
            String dataStr = bytes2hex(data);
            BltLogger.e(TAG, "收到数据：" + dataStr);
            mHandler.removeMessages(10);
            if (dataStr.startsWith("ac88ca")) {
                Log.e(TAG, "开门成功-------");
                sendBltBroadcast(1008, "开门成功");
            } else if (dataStr.startsWith("ace0ca")) {
                Log.e(TAG, "开门失败 无权限-------");
                sendBltBroadcast(4010, "无权限");
            } else {
                Log.e(TAG, "开门失败-- ");
                sendBltBroadcast(4008, "开门失败");
            }
            stopConnection(gatt);
        }
    };

    /**
     * 发送数据
     */
    private void sendData(final BluetoothGatt gatt) {
        // Sends only when the distance estimated from the task's RSSI is strictly below
        // BltConfig.calcDistByRSSI. With the default 10 m, -75 gives about 6.3 m and sends, while
        // -79 gives exactly 10 m and is answered with 4007.
        try {
            if (taskQueue.peek() != null) {
                if (BLTUtil.calcDistByRSSI(taskQueue.peek().rssi) < BltConfig.calcDistByRSSI) {
                    findService(gatt);
                } else {
                    sendBltBroadcast(4007, "距离过远，请靠近设备在试");
                    BltLogger.e(TAG, "距离过远，请靠近设备在试");
                }
            }else {
                Log.e(TAG, "taskQueue.peek()22222");
            }
        } catch (Exception e) {
            // Exceptions from findService are only logged and no broadcast is sent, so the timeout
            // reports instead.
            BltLogger.e(TAG, "findService Exception" + e.getMessage());
        } finally {
            // The command is ended 1000 ms later whatever happened. A reply arriving after that
            // finds the queue empty and is ignored, so message 10 then broadcasts 5000.
            mHandler.postDelayed(() -> stopConnection(gatt), 1000);
        }
    }

    /**
     * 开始扫面蓝牙设备
     */
    private void startScan() {
        if (taskQueue.peek() != null) {
            if (!mAdapter.isEnabled()) {
                mAdapter.enable();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {//Android >= 4.3
                if (mAdapter.startLeScan(mLeScanCallback)) {
                    BltLogger.e(TAG, "开始扫描蓝牙");
                    // After 800 ms, message 2 makes startConnect stop scanning and connect. The
                    // value equals BltConfig.DEFAULT_SCAN_PERIOD, which is not read here.
                    mHandler.sendEmptyMessageDelayed(2, 800L);
                } else {
                    Log.e(TAG, "扫描启动失败------ 正在扫描....直接连接");
                    // When the LE scan cannot start, this cancels discovery and connects to
                    // whatever results remain in the map.
                    mAdapter.cancelDiscovery();
                    directconnection();
                }
            } else {
                sendBltBroadcast(4003, "要求Android版本API18以上，Android 4.3以上版本");
                Log.e(TAG, "要求Android版本API18以上,Android 4.3以上版本");
            }
        } else {
            sendBltBroadcast(4003, "要求Android版本API18以上，Android 4.3以上版本");
            BltLogger.e(TAG, "要求Android版本API18以上，Android 4.3以上版本");
        }
    }

    /**
     * 处于扫描状态时停止扫描并用已扫到的结果开始连接,否则清空扫描结果
     */
    public void stopScanble() {
        if (mAdapter.isDiscovering()) {
            Log.e(TAG, "停止扫描--");
            startConnect();
        } else {
            devices.clear();
            scanDeviceHashMap.clear();
            Log.e(TAG, "当前未处于扫描状态,,,无需取消 ");
        }
    }

    /**
     * 对byte数组 进行 转化
     */
    private String bytes2hex(byte[] bytes) {
        // Produces lowercase output, two characters per byte. Masking with 0x0f drops sign
        // extension, so (byte)0xAC becomes ac, which is the form onCharacteristicChanged matches.
        final String HEX = "0123456789abcdef";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
        }
        return sb.toString();
    }

    /**
     * Results leave this class only through this broadcast: the extra code carries the numeric
     * result and msg the text, and receivers must register for this action string.
     */
    private void sendBltBroadcast(int code, String message) {
        Intent intent = new Intent("android.intent.action.BLT_BROADCAST");
        intent.putExtra("msg", message);
        intent.putExtra("code", code);
        context.sendBroadcast(intent);
    }

}
