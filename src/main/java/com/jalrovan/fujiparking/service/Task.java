/*
 * A plain mutable record of one Bluetooth job: target device and MAC, start and stop timestamps
 * for the scan, connect and send phases, status flags, random bytes and signal-strength readings;
 * it has no behaviour of its own.
 */
package com.jalrovan.fujiparking.service;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class Task {
    public BluetoothDevice device;
    public long startTime;
    public long startScanTime;
    public long stopScanTime;
    public long startConnectedTime;
    public long stopConnectedTime;
    public long startSendDataTime;
    public long stopSendDataTime;
    public boolean isScan;
    public boolean isSendSucceed;
    public byte[] randomBytes;
    public String mac;
    public boolean isConnected;
    private int retry;
    public boolean isCancel;
    public int rssi;
    public List<Integer> rssis = new ArrayList<>();
    public int reTry = 0;
    public Task() {
    }
}
