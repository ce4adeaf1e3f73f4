/*
 * Holds the favourite-lots response: the envelope fields, then one row per lot with its name,
 * address, code, ParkingNumber, FristPrice and coordinates.
 */
package com.jalrovan.fujiparking.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite parking lots.
 */
public class CollectionBean {

    /**
     * No setters exist, so these fields get values only by reflection, such as a Gson parse. Their
     * names must match the response keys exactly, case included.
     */
    private Object Redirect;
    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;
    private List<ResultBean> Result;

    /**
     * Never returns null: a missing list reads as a new empty list.
     */
    public List<ResultBean> getResult() {
        // The empty list is new on each call and is not stored, so adding to it leaves the bean
        // unchanged.
        return Result == null ? new ArrayList<>() : Result;
    }

    public static class ResultBean {

        private String ParkingName;
        private String Address;
        private String ParkingCode;
        private int ParkingNumber;
        private int FristPrice;
        /**
         * Latitude and longitude are kept as doubles, as received, with no range check.
         */
        private double Latitude;
        private double Longitude;

        public String getParkingName() {
            return ParkingName;
        }

        public String getAddress() {
            return Address;
        }

        public String getParkingCode() {
            return ParkingCode;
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
