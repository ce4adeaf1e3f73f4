/*
 * Runs as a background service that watches the accelerometer for a shake and, on one, asks
 * BltOpen to send a command for the phone number given in the start intent, then vibrates.
 * onCreate builds the listener, vibrator, BltOpen, handler and a partial wake lock. onStartCommand
 * registers the listener and stores the phone, and onDestroy unregisters it and releases the lock.
 * The sensor callback only posts message 11 to the handler, and handlerMessage does the sending.
 * Two rate limits therefore apply in series: a two-second gap between detected shakes, then
 * BltConfig.sensorTime between sends.
 */
package com.jalrovan.fujiparking.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.jalrovan.fujiparking.utils.HandlerUtils;

public class SensorService extends Service implements HandlerUtils.OnReceiveMessageListener {

    private SensorManager sensorManager;

    private Vibrator vibrator;
    private static final String TAG = "TestSensorActivity";
    private static final int SENSOR_SHAKE = 10;


    /**
     * 两次检测的时间间隔
     */
    private static final int UPTATE_INTERVAL_TIME = 50;

    /**
     * 传感器
     */
    private SensorEventListener sensorEventListener;

    /**
     * 重力感应器感应获得变化数据
     */
    private float lastX;
    private float lastY;
    private float lastZ;

    private static final int SPEED_SHRESHOLD = 20;
    // 上次检测时间
    private long lastUpdateTime;

    /**
     * Time of the last accepted shake. It starts at 0, so the first shake always passes the
     * two-second gap.
     */
    private long lastShakingTime = 0;
    public static double SPEED_DEFINE = 18;

    private int ShakingCount = 0;

    private BltOpen bltOpen;
    private String mPhone;

    /**
     * 消息处理者
     */
    private HandlerUtils.HandlerHolder handlerHolder;

    // 电源管理对象
    private PowerManager.WakeLock mWakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "服务onCreate-------------------");
        sensorEventListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                // 现在检测时间
                long currentUpdateTime = System.currentTimeMillis();
                // 两次检测的时间间隔
                long timeInterval = currentUpdateTime - lastUpdateTime;
                // 判断是否达到了检测时间间隔
                if (timeInterval < UPTATE_INTERVAL_TIME)
                    return;
                // 现在的时间变成last时间
                lastUpdateTime = currentUpdateTime;
                // 获得x,y,z坐标
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // 获得x,y,z的变化值
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;

                // 将现在的坐标变成last坐标
                lastX = x;
                lastY = y;
                lastZ = z;

                // Length of the change vector per millisecond, times 100. Example: deltas 3, 4, 0
                // over a 50 ms interval give sqrt(25)=5, then 5/50=0.1, then 0.1*100=10.
                double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY
                        + deltaZ * deltaZ)
                        / timeInterval * 100;
                // 两次摇晃至少间隔2秒
                if (System.currentTimeMillis() - lastShakingTime < 2000){
                  return;
                }
                // 达到速度阀值，发出提示
                if (speed >= BltConfig.sensorValue ){//传感器阈值
                    Log.e(TAG, "感应到摇晃----");
                    lastShakingTime = System.currentTimeMillis();
                    // Removing before sending keeps at most one message 11 waiting in the queue.
                    handlerHolder.removeMessages(11);
                    handlerHolder.sendEmptyMessage(11);
                }

            }
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // 获得传感器管理对象
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // The partial wake lock keeps the CPU running, so readings go on with the screen off; it
        // is held until onDestroy.
        acquireWakeLock(this);
        bltOpen = new BltOpen(this);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The listener is registered on every start command. A null intent still registers but
        // leaves mPhone as it was.
        if (sensorManager != null) {
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (intent == null) {
            return START_STICKY;
        }
        mPhone = intent.getStringExtra("phone");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {// 注销监听器
            sensorManager.unregisterListener(sensorEventListener);
        }
        releaseWakeLock();
        if (handlerHolder != null) {
            handlerHolder = null;
        }
        if (vibrator != null) {
            vibrator = null;
        }
        super.onDestroy();
        Log.e(TAG, "服务onDestroy-------");
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }
    // 保持CPU唤醒
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock(Context context) {
        // The null check makes repeated calls acquire the lock only once.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }
    }

    private long mLastTime = 0;
    @Override
    public void handlerMessage(Message msg) {
        if (msg.what != 11) {
            return;
        }
        // mLastTime moves only after a command is sent, so a failed attempt with an empty phone
        // does not start the wait.
        if (System.currentTimeMillis() - mLastTime > BltConfig.sensorTime) {
            if (TextUtils.isEmpty(mPhone)) {
                Log.e(TAG, "------------------------------开门失败");
                sendBltBroadcast(4008,"开门失败");
                return;
            }
            Log.e(TAG, "开始发送开门指令");
            // sendType is set to 1 before BltOpen starts the command for the stored phone.
            BltConfig.sendType = 1;
            bltOpen.startCommand(mPhone);
            vibrator.vibrate(BltConfig.vibrator);
            mLastTime = System.currentTimeMillis();
        }
    }
    /**
     * Broadcasts on the BLT_BROADCAST action with the code and text as extras, for example code
     * 4008 when no phone is stored.
     */
    private void sendBltBroadcast(final int  code,String msg) {
        Intent intent = new Intent("android.intent.action.BLT_BROADCAST");
        intent.putExtra("msg",msg);
        intent.putExtra("code",code);
        sendBroadcast(intent);
    }
}
