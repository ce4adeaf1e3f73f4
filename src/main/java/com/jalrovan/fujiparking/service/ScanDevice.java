/*
 * Pairs a scanned Bluetooth device with its latest signal strength. BltOpen keeps one per address,
 * updates it on each scan result and sorts by it to choose the strongest.
 */
package com.jalrovan.fujiparking.service;

import android.bluetooth.BluetoothDevice;

public class ScanDevice {
    public BluetoothDevice device;
    private double rssi=-10000;
    public ScanDevice(BluetoothDevice device, double rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public void setRssi(double rssi) {
        this.rssi = rssi;
    }

    public double getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "ScanDevice{" +
                "device=" + device +
                ", rssi=" + getRssi() +
                '}';
    }
}
