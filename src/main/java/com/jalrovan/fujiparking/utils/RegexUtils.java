/*
 * Validates mobile numbers and plate numbers, and normalizes recognized speech into plate
 * characters.
 */
package com.jalrovan.fujiparking.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Eleven digits: 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 普通车牌7位（末位可为挂学警港澳），新能源车牌8位（D/F等开头的小型车，或D/F等结尾的大型车）
     */
    private static final Pattern CAR_NO = Pattern.compile("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z]"
            + "([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[A-HJK][A-HJ-NP-Z0-9][0-9]{4}|[0-9]{5}[A-HJK])$");
    private static final String CHINESE_DIGITS = "零一二三四五六七八九";

    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkCarNO(String carNo) {
        return carNo != null && CAR_NO.matcher(carNo).matches();
    }

    /**
     * 把语音识别的文字整理成车牌字符：去掉空格和标点，全角转半角，中文数字转阿拉伯数字，字母大写
     */
    public static String replaceCarNO(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            // Full-width forms U+FF01 to U+FF5E map to ASCII by subtracting 0xFEE0, so Ａ (U+FF21)
            // becomes A.
            if (c >= '\uFF01' && c <= '\uFF5E') {
                c = (char) (c - 0xFEE0);
            }
            int digit = CHINESE_DIGITS.indexOf(c);
            if (digit >= 0) {
                sb.append(digit);
            } else if (Character.isLetterOrDigit(c)) {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
