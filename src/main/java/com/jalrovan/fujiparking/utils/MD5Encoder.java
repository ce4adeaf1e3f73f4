/*
 * Computes MD5 digests of strings as 32-character lowercase hex. encode hashes UTF-8 bytes and
 * passes any exception to the caller. md5 returns "" for null or empty input, or when MD5 is
 * unavailable, and otherwise hashes with the default charset.
 */
package com.jalrovan.fujiparking.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encoder {
    
    public static String encode(String cleartext) throws Exception {
        MessageDigest mdSrc=MessageDigest.getInstance("MD5");
        // Null cleartext throws a NullPointerException to the caller.
        byte[] encryptSrc= mdSrc.digest(cleartext.getBytes("UTF-8"));

        StringBuilder buf = new StringBuilder(encryptSrc.length * 2);
        for (int i = 0; i < encryptSrc.length; i++){
            // & 0xff maps signed bytes to 0–255, so -1 becomes "ff"; values below 0x10 get a
            // leading "0" because toHexString omits it, so 0x0a becomes "0a".
            if (((int) encryptSrc[i] & 0xff) < 0x10){
                buf.append("0");
            }
            buf.append(Integer.toHexString((int) encryptSrc[i] & 0xff));
        }
        return buf.toString();

    }

    public static String md5(String pwd) {
        if (TextUtils.isEmpty(pwd)) return "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the default charset, which is UTF-8 on Android, so for the same text
            // this matches encode there.
            byte[] bt = md.digest(pwd.getBytes());
            StringBuilder strBuf = new StringBuilder();
            for (byte aBt : bt) {
                String hex = Integer.toHexString(aBt & 0xff);
                // Same two-digit padding as in encode, which keeps the result at 32 characters.
                if (hex.length() == 1) strBuf.append("0").append(hex);
                else strBuf.append(hex);
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
    
}
