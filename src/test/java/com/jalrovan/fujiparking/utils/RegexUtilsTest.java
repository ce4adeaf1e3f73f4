/*
 * Checks RegexUtils: checkCarNO accepts seven-character plates and eight-character ones with D or
 * F, and replaceCarNO tidies spoken or full-width text into a plate.
 */
package com.jalrovan.fujiparking.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegexUtilsTest {

    @Test
    public void platesOfBothLengthsPassAndMalformedOnesDoNot() {
        for (String plate : new String[]{"粤B12345", "京A1234学", "粤BD12345", "粤B12345F"}) {
            assertTrue(plate, RegexUtils.checkCarNO(plate));
        }
        for (String plate : new String[]{null, "", "粤B1234", "粤b12345", "粤BI2345", "B123456", "粤B123456", "粤BZ12345"}) {
            assertFalse(plate, RegexUtils.checkCarNO(plate));
        }
    }

    @Test
    public void dictatedPlateIsTidiedIntoPlateCharacters() {
        // Lower-case letters are raised, spaces and punctuation dropped, and Chinese numerals and
        // full-width characters become ASCII; null gives an empty string.
        assertEquals("粤B12345", RegexUtils.replaceCarNO("粤b 一二三四五。"));
        assertEquals("粤B1234", RegexUtils.replaceCarNO("粤，Ｂ１２３４"));
        assertEquals("", RegexUtils.replaceCarNO(null));
    }
}
