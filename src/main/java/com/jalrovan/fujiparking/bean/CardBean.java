package com.jalrovan.fujiparking.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's cards. CardType 1 is a monthly card (EndDate), otherwise a stored-value card (Balance).
 */
public class CardBean {

    private Object Redirect;
    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;
    private List<ResultBean> Result;

    /**
     * Never returns null: a missing list reads as a new empty list.
     */
    public List<ResultBean> getResult() {
        return Result == null ? new ArrayList<>() : Result;
    }

    public static class ResultBean implements Serializable {

        private int CardType;
        private String EndDate;
        private double Balance;
        private String CarNo;
        private String ParkName;

        public int getCardType() {
            return CardType;
        }

        public String getEndDate() {
            return EndDate;
        }

        public double getBalance() {
            return Balance;
        }

        public String getCarNo() {
            return CarNo;
        }

        public String getParkName() {
            return ParkName;
        }
    }
}
