/*
 * Holds mutable static settings shared by the Bluetooth door-opening code, covering the log
 * switch, reply patterns, timings, the distance limit and the send mode.
 */
package com.jalrovan.fujiparking.service;

/**
 * BltOpen.sendData sends only when BLTUtil's estimate is strictly below calcDistByRSSI, and
 * findService accepts no sendType other than 1.
 */
public class BltConfig {
    /**
     * BltLogger reads this flag, and false silences all of its output.
     */
    public static boolean showLog=true;
    //如果识别到此广播，则认为通讯成功/
    public static byte[] succeed = new byte[]{(byte) 0xac, (byte) 0x88, (byte) 0xca};
    //如果识别到此广播，则认为无授权
    public static byte[] nopermission = new byte[]{(byte) 0xac, (byte) 0xe0, (byte) 0xca};
    //时间内没检测到设备，则连接失败;此时间为扫描时间
    public static long DEFAULT_SCAN_PERIOD = 800;
    //时间内未发送成功则连接失败,此时间为发送数据处理时间
    public static long DEFAULT_SEND_DATA_PERIOD = 3500;
    //获得距离
    public static float calcDistByRSSI = 10;  //距离小于10m
    //传感器接近多少距离上传通知服务器
    public static int sensorValue = 10;
    //震动多少，毫秒
    public static long vibrator = 200;
    //按按键时，震动多少，毫秒
    public static long vibrator_bybutton = 100;

    //传感器检测时间
    public static long sensorTime = 500;
    /**
     * 发送数据类型：
     * 1：手机号发送
     * 2：手机号+6位工单号
     */
    public static int sendType = 1;

    //获取接近车位距离的阻抗
    public static double n = 2f;

    /**
     * 密码，不规定可传null
     */
    public static byte[] key = new byte[6];
}
