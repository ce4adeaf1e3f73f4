package com.jalrovan.fujiparking.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.jalrovan.fujiparking.utils.DukptDecrypt;
import com.jalrovan.fujiparking.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * The gate's Bluetooth module under Robolectric's Bluetooth shadows: a device named HMSoft with service ffe0 and
 * characteristic ffe1, seen by the phone's scan, taking the phone's frame and answering with bytes the test gives.
 */
public class Gate {
    /** The frame for 13812345678: without its first two digits 812345678 = 0x306B694E; 30^6B^69^4E = 7C. */
    public static final String FRAME = "A50104306B694E7C5A";
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic characteristic;
    private BluetoothGatt gatt;

    public Gate() {
        adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice("00:0E:0B:14:A2:01");
        shadowOf(device).setName("HMSoft");
        BluetoothGattService service = new BluetoothGattService(BltOpen.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(BltOpen.UUID_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        shadowOf(device).setGattConnectionInterceptor(g -> shadowOf(g).addDiscoverableService(service));
    }

    /** The running scan sees the gate at this signal strength; the phone connects; returns the frame written (hex). */
    public String seenAt(int rssi) {
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, rssi, new byte[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).notifyConnection(device.getAddress());
        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        return frame == null ? null : DukptDecrypt.hexString(frame);
    }

    /** The codes of the app's BLT_BROADCASTs so far. */
    public static List<Integer> codes() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BLT_BROADCAST".equals(i.getAction()))
                .map(i -> i.getIntExtra("code", 0)).collect(Collectors.toList());
    }

    /** The gate's notification on ffe1. */
    public void answers(String hex) {
        characteristic.setValue(Utils.hex2Bytes(hex));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
