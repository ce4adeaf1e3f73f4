/*
 * Holds the coupon-list response: the envelope fields, then one row per coupon with its lot, name,
 * description, end time, type and value.
 */
package com.jalrovan.fujiparking.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons. CouponType: 1 全免, 2 抵扣(元), 3 免时(h), 4 折扣(折).
 */
public class CouponBean {

    private Object Redirect;
    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;
    private List<ResultBean> Result;

    /**
     * Never returns null: a missing list reads as a new empty list.
     */
    public List<ResultBean> getResult() {
        // When Result is set, the stored list itself is returned, so changes made through it show
        // in later calls. Only the null case gives a throwaway list.
        return Result == null ? new ArrayList<>() : Result;
    }

    public static class ResultBean {

        private String ParkingName;
        private String CouponDescribe;
        /**
         * EndTime stays a string, and nothing here parses it.
         */
        private String EndTime;
        private String CouponName;
        /**
         * CouponValue is read together with CouponType. Both are plain ints, with no check that
         * the type is one of the four listed.
         */
        private int CouponType;
        private int CouponValue;

        public String getParkingName() {
            return ParkingName;
        }

        public String getCouponDescribe() {
            return CouponDescribe;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getCouponName() {
            return CouponName;
        }

        public int getCouponType() {
            return CouponType;
        }

        public int getCouponValue() {
            return CouponValue;
        }
    }
}
