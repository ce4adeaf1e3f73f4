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
        FujiCodeUtil.UnlicensedCarsInCodeEntity entity =
                FujiCodeUtil.getUnlicensedVehicleCode("http://pay.example/scan?key=FUJICA960014001150000001007");
        assertEquals("FUJICA", entity.company);
        assertEquals("96", entity.typeValue);
        assertEquals("00140011500000", entity.lotNo);
        assertEquals("01", entity.inOrOut);
        assertEquals("007", entity.WatchhouseCode);
        assertNull(FujiCodeUtil.getUnlicensedVehicleCode("http://pay.example/scan?id=1"));
    }
}
