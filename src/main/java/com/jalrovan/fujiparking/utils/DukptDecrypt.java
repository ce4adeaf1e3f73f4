/*
 * Encrypts 8-byte blocks with Triple DES in ECB mode without padding, and formats bytes as
 * uppercase hex text.
 */
package com.jalrovan.fujiparking.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 单块加密（访客码）
 */
public class DukptDecrypt {

    /**
     * 访客码的 3DES 密钥（双倍长 K1K2）
     */
    public static final byte[] k_bit = {
            (byte) 0x3A, (byte) 0x7C, (byte) 0x51, (byte) 0xE2, (byte) 0x94, (byte) 0x0D, (byte) 0xB6, (byte) 0x28,
            (byte) 0xC5, (byte) 0x1F, (byte) 0x83, (byte) 0x6E, (byte) 0x49, (byte) 0xDA, (byte) 0x72, (byte) 0xB0};

    /**
     * 用16或24字节的密钥对8字节数据做 3DES(ECB, 无填充) 加密
     */
    public static byte[] tdesEnc(byte[] data, byte[] key) throws Exception {
        // A 16-byte key is widened to 24 bytes as K1 K2 K1. copyOf zero-fills bytes 16 to 23, then
        // the arraycopy overwrites them with the first 8 bytes. A key of any other length is
        // passed to SecretKeySpec unchanged.
        byte[] key24 = key.length == 16 ? Arrays.copyOf(key, 24) : key;
        if (key.length == 16) {
            System.arraycopy(key, 0, key24, 16, 8);
        }
        // With NoPadding, input whose length is not a multiple of 8 makes doFinal throw.
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"));
        return cipher.doFinal(data);
    }

    /**
     * 大写十六进制
     */
    public static String hexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // b & 0xFF gives an int from 0 to 255, so each byte prints as exactly two digits;
            // (byte) 0xF0 prints as F0.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
