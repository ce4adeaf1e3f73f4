/*
 * Holds the nearby-lots response, with one row per lot giving its code, name, distance, online-pay
 * flag, ParkingNumber, FristPrice and coordinates. The bean and its rows are both Serializable, so
 * a whole result can be passed in an Intent or Bundle. setResult lets a caller swap in its own
 * list.
 */
package com.jalrovan.fujiparking.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parking lots near a point, Distance in metres.
 */
public class NearbyParkingLotListBean implements Serializable {

    private Object Redirect;
    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;
    private List<ResultBean> Result;

    /**
     * Never returns null: a missing list reads as a new empty list.
     */
    public List<ResultBean> getResult() {
        // A list that has been set is returned itself, so edits to it persist. Only a null Result
        // yields a fresh empty list.
        return Result == null ? new ArrayList<>() : Result;
    }

    /**
     * Passing null is allowed, and getResult then reads as empty again.
     */
    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean implements Serializable {

        private String ParkingCode;
        private String ParkingName;
        /**
         * Distance is a whole number of metres.
         */
        private int Distance;
        /**
         * IsOnlinePay is an int flag, not a boolean, so the response has to carry a number here.
         */
        private int IsOnlinePay;
        private int ParkingNumber;
        private int FristPrice;
        private double Latitude;
        private double Longitude;

        public String getParkingCode() {
            return ParkingCode;
        }

        public String getParkingName() {
            return ParkingName;
        }

        public int getDistance() {
            return Distance;
        }

        public int getIsOnlinePay() {
            return IsOnlinePay;
        }

        public int getParkingNumber() {
            return ParkingNumber;
        }

        public int getFristPrice() {
            return FristPrice;
        }

        public double getLatitude() {
            return Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }
    }
}
