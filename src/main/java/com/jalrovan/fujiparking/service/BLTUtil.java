/*
 * Converts a BLE signal strength reading into an estimated distance in metres.
 */
package com.jalrovan.fujiparking.service;

public class BLTUtil {

    // 根据RSSI估算距离(米)
    public static double calcDistByRSSI(int rssi){
        double absRssi = Math.abs(rssi);
        // Example: rssi -79 gives (79-59)/20 = 1, so 10 m; rssi -59 gives 1 m.
        double exponent = (absRssi - 59) / 20.0;
        return  Math.pow(10, exponent);
    }

}
