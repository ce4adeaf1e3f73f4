/*
 * Static helpers for hex-string protocol data: an application-context holder, an XOR checksum of
 * hex text, hex-to-byte parsing, a packed 32-bit date code, and encryption of eight hex bytes
 * through DukptDecrypt. init must run before getContext.
 */
package com.jalrovan.fujiparking.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能描述：工具类初始化类
 */
public class Utils {

    private static Context context;
    private static final SimpleDateFormat textSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds a shorter-lived component.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("u should init first");
    }

    // XOR checksum over all hex byte pairs of the string
    public static String StringtoXor(String rlt) {
        // An odd-length string drops its last character, and an empty one returns the starting
        // value "00". For example, "0102" gives 00^01=1, then 1^02=3, which is padded to "03".
        String[] byteArr = new String[rlt.length() / 2];
        for (int i = 0; i < byteArr.length; i++) {
            byteArr[i] = rlt.substring(i * 2, i * 2 + 2);
        }

        String temp = "00";
        for (String aByteArr : byteArr) {
            temp = xor(temp, aByteArr);
        }
        if (temp.length() < 2) {
            temp = "0" + temp;
        }
        return temp;
    }

    /**
     * Parses both hex strings, left-pads their binary forms to eight digits, and compares them
     * digit by digit. It returns lowercase hex with no leading zero, which is why the caller pads
     * only its final result.
     */
    private static String xor(String strHex_X, String strHex_Y) {
        //将x、y转成二进制形式
        StringBuilder anotherBinary_X = new StringBuilder(Integer.toBinaryString(Integer.valueOf(strHex_X, 16)));
        StringBuilder anotherBinary_Y = new StringBuilder(Integer.toBinaryString(Integer.valueOf(strHex_Y, 16)));

        //判断是否为8位二进制，否则左补零
        //补全位数,8位
        if (anotherBinary_X.length() != 8) {
            for (int i = anotherBinary_X.length(); i < 8; i++) {
                anotherBinary_X.insert(0, "0");
            }
        }
        if (anotherBinary_Y.length() != 8) {
            for (int i = anotherBinary_Y.length(); i < 8; i++) {
                anotherBinary_Y.insert(0, "0");
            }
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < anotherBinary_X.length(); i++) {
            //如果相同位置数相同，则补0，否则补1
            if (anotherBinary_Y.charAt(i) == anotherBinary_X.charAt(i)) {
                result.append("0");
            } else {
                result.append("1");
            }
        }

        return Integer.toHexString(Integer.parseInt(result.toString(), 2));
    }

    /**
     * Reads exactly the first 16 hex characters as eight bytes. A shorter string throws
     * StringIndexOutOfBoundsException, and values above 7f wrap negative through the byte cast.
     */
    public static byte[] getByte(String s) {
        byte[] src = new byte[8];
        for (int i = 0, j = 0; i < src.length; i++, j = j + 2) {
            src[i] = (byte) Integer.parseInt(s.substring(j, j + 2), 16);
        }
        return src;
    }

    public static String generateDateCode(String timeStr) throws ParseException {
        Date date = textSdf.parse(timeStr);
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Packs six bits of year offset from 2000, then four of month, five of day, six of hour,
        // six of minute and six of second. The pattern has no seconds field, so seconds are zero.
        int year = ((c.get(Calendar.YEAR) - 2000) << 26) & 0xFC000000;
        int month = ((c.get(Calendar.MONTH) + 1) << 22) & 0x03C00000;
        int day = (c.get(Calendar.DAY_OF_MONTH) << 17) & 0x003E0000;
        int hour = (c.get(Calendar.HOUR_OF_DAY) << 12) & 0x0003F000;
        int min = (c.get(Calendar.MINUTE) << 6) & 0x00000FC0;
        int sec = c.get(Calendar.SECOND) & 0x0000003F;

        // The masked fields never overlap, so adding them equals OR-ing them.
        int result_integer = year + month + day + hour + min + sec;
        int b1 = (result_integer >> 16) & 0xff;
        int b2 = (result_integer >> 8) & 0xff;
        int b3 = (result_integer) & 0xff;
        int b4 = (result_integer >> 24) & 0xff;

        // Bytes come out from high to low (b4, b1, b2, b3), each padded to two hex digits. For
        // example, "2023-05-17 14:30" packs to 0x5D62E780 and returns "5d62e780".
        String result_str1 = Integer.toHexString(b4);
        String result_str2 = Integer.toHexString(b1);
        String result_str3 = Integer.toHexString(b2);
        String result_str4 = Integer.toHexString(b3);

        if (result_str1.length() < 2)
            result_str1 = "0" + result_str1;
        if (result_str2.length() < 2)
            result_str2 = "0" + result_str2;
        if (result_str3.length() < 2)
            result_str3 = "0" + result_str3;
        if (result_str4.length() < 2)
            result_str4 = "0" + result_str4;
        return result_str1 + result_str2 + result_str3 + result_str4;
    }

    /**
     * Uses only the first 16 hex characters of the input and returns only the first 16 hex
     * characters of the hexString output.
     */
    public static String Encrypt(String strOriginal) throws Exception {
        byte[] byteEncryptOriginal = getByte(strOriginal);
        byte[] byteEncrypt = DukptDecrypt.tdesEnc(byteEncryptOriginal, DukptDecrypt.k_bit);
        return DukptDecrypt.hexString(byteEncrypt).substring(0, 16);
    }

    /**
     * Null or empty input returns null rather than an empty array, and an odd-length string drops
     * its final character.
     */
    public static byte[] hex2Bytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
