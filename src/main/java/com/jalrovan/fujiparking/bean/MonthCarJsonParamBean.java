/*
 * Holds a monthly car's plate, lot, phone and validity period, read through getters only. It is
 * Serializable, so it can travel in an Intent or Bundle.
 */
package com.jalrovan.fujiparking.bean;

import java.io.Serializable;

/**
 * ParkingBean.JsonParam of a monthly car (DataType 1).
 */
public class MonthCarJsonParamBean implements Serializable {

    private String CarNo;
    private String ParkingCode;
    private String ParkingName;
    private String UserPhone;
    private String BeginTime;
    /**
     * BeginTime and EndTime stay strings, and nothing here parses or compares them.
     */
    private String EndTime;

    public String getCarNo() {
        return CarNo;
    }

    public String getParkingCode() {
        return ParkingCode;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }
}
