/*
 * Checks how FujiCodeUtil splits the key= value of a scanned code into fields at fixed positions.
 * A URL without key=, or a key that does not start with FUJICA, gives null or an empty string
 * instead.
 */
package com.jalrovan.fujiparking.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FujiCodeUtilTest {

    @Test
    public void unlicensedCarCodeGivesLotDirectionAndWatchhouse() {
        // FUJICA960014001150000001007 splits as company FUJICA, type 96, the 14-digit lot
        // 00140011500000, direction 01 and watchhouse 007.
        FujiCodeUtil.UnlicensedCarsInCodeEntity entity =
                FujiCodeUtil.getUnlicensedVehicleCode("http://pay.example/scan?key=FUJICA960014001150000001007");
        assertEquals("FUJICA", entity.company);
        assertEquals("96", entity.typeValue);
        assertEquals("00140011500000", entity.lotNo);
        assertEquals("01", entity.inOrOut);
        assertEquals("007", entity.WatchhouseCode);
        assertNull(FujiCodeUtil.getUnlicensedVehicleCode("http://pay.example/scan?id=1"));
    }

    @Test
    public void payCodeGivesLotAndTheCardNumberItsCardTypeKeeps() {
        // %d fills the card-type digit after the lot, and the twenty digits after it are the raw
        // card number.
        String code = "http://pay.example/scan?key=FUJICA98001400115000010%d12345678901234567890";
        assertEquals("FUJICA98001400115000010112345678901234567890", FujiCodeUtil.getKeyValue(String.format(code, 1)));
        FujiCodeUtil.OnlinePaymentForCardEntity card = FujiCodeUtil.getOnlinePaymentCode(String.format(code, 1));
        assertEquals("98", card.typeValue);
        assertEquals("00140011500001", card.lotNo);
        // Each card type keeps a different count of trailing digits: type 1 keeps ten, type 2 six,
        // type 3 nineteen and type 4 twelve.
        assertEquals("1234567890", card.cardNo);
        assertEquals("567890", FujiCodeUtil.getOnlinePaymentCode(String.format(code, 2)).cardNo);
        assertEquals("2345678901234567890", FujiCodeUtil.getOnlinePaymentCode(String.format(code, 3)).cardNo);
        assertEquals("901234567890", FujiCodeUtil.getOnlinePaymentCode(String.format(code, 4)).cardNo);
        assertEquals("", FujiCodeUtil.getKeyValue("http://pay.example/scan?key=OTHER98001400115000010112345678901234567890"));
        // Without a key= parameter there is no key, so even a valid code body gives an empty
        // string.
        assertEquals("", FujiCodeUtil.getKeyValue("FUJICA98001400115000010112345678901234567890"));
    }
}
