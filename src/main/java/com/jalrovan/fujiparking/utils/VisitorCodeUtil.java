/*
 * Produces random eight-digit visitor codes as decimal strings, drawing from one SecureRandom
 * shared by all calls.
 */
package com.jalrovan.fujiparking.utils;

import java.security.SecureRandom;

public class VisitorCodeUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    // 8-digit code between 10000000 and 99999999
    public static String createVisitorCode() {
        return String.valueOf((int) ((RANDOM.nextDouble() * 9 + 1) * 10000000));
    }

}
