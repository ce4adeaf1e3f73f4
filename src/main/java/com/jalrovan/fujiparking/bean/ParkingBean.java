/*
 * Holds a status response: a success flag, a message code and text, an untyped Redirect value, an
 * int DataType and a JsonParam string kept unparsed. Each accessor reads or writes one field with
 * no checks, and toString prints all six.
 */
package com.jalrovan.fujiparking.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape, and
 * adding or renaming a field stops earlier serialized copies from loading; serialization also
 * fails if Redirect holds an object that is not itself serializable.
 */
public class ParkingBean implements Serializable {

    private int DataType;
    private String JsonParam;
    private Object Redirect;
    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int DataType) {
        this.DataType = DataType;
    }

    public String getJsonParam() {
        return JsonParam;
    }

    public void setJsonParam(String JsonParam) {
        this.JsonParam = JsonParam;
    }

    public Object getRedirect() {
        return Redirect;
    }

    public void setRedirect(Object Redirect) {
        this.Redirect = Redirect;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(int MessageCode) {
        this.MessageCode = MessageCode;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String MessageContent) {
        this.MessageContent = MessageContent;
    }

    @Override
    public String toString() {
        // JsonParam and MessageContent are wrapped in single quotes, so a null one prints as
        // 'null'.
        return "ParkingBean{" +
                "DataType=" + DataType +
                ", JsonParam='" + JsonParam + '\'' +
                ", Redirect=" + Redirect +
                ", IsSuccess=" + IsSuccess +
                ", MessageCode=" + MessageCode +
                ", MessageContent='" + MessageContent + '\'' +
                '}';
    }
}
