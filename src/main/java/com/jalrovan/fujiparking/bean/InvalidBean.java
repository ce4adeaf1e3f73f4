/*
 * Plain holder for five text fields of one expired-coupon row. With getters only and no setters,
 * values arrive by reflection or not at all.
 */
package com.jalrovan.fujiparking.bean;

/**
 * One row of InvalidAdapter (an expired coupon).
 */
public class InvalidBean {

    private String address;
    private String details;
    private String time;
    private String usage;
    private String type;

    public String getAddress() {
        return address;
    }

    public String getDetails() {
        return details;
    }

    public String getTime() {
        return time;
    }

    public String getUsage() {
        return usage;
    }

    public String getType() {
        return type;
    }
}
