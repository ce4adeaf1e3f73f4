package com.jalrovan.fujiparking.service;

public class BLTUtil {

    // 根据RSSI估算距离(米)
    public static double calcDistByRSSI(int rssi){
        double i = Math.abs(rssi);
        double i1 = (i - 59) / 20.0;
        return  Math.pow(10, i1);
    }

}
