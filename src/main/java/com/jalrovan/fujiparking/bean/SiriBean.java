/*
 * Pairs a content string, null until set, with an error flag that starts false and stays false
 * until setError(true) is called.
 */
package com.jalrovan.fujiparking.bean;

public class SiriBean {

    String mContent;

    boolean isError = false;

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
