package com.jalrovan.fujiparking.bean;

/**
 * Response of VehicleCertification (add a car); only MessageContent is read.
 */
public class AddCarBean {

    private Object Redirect;
    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;
    private Object Result;

    public String getMessageContent() {
        return MessageContent;
    }
}
