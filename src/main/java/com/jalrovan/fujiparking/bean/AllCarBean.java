package com.jalrovan.fujiparking.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's cars. ConfirmState 1 means certified.
 */
public class AllCarBean {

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

        private String Id;
        private String CarNo;
        private int ConfirmState;

        public String getId() {
            return Id;
        }

        public String getCarNo() {
            return CarNo;
        }

        public int getConfirmState() {
            return ConfirmState;
        }
    }
}
