/*
 * Wraps a nested ResultBean of profile strings, an int Sex and a Token in the same status envelope
 * of success flag, message code and text and untyped Redirect. Accessors do no checks, so
 * getResult stays null until setResult is called, and callers must test it before reading Token or
 * Phone from it.
 */
package com.jalrovan.fujiparking.bean;

public class UserBean {

    private ResultBean Result;
    private Object Redirect;
    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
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

    /**
     * Static nested, so it can be built on its own and then attached with setResult. Sex is an int
     * stored as given with no range check and defaults to zero.
     */
    public static class ResultBean {

        private String Phone;
        private String UserName;
        private String ImgUrl;
        private int Sex;
        private String RegisterTime;
        private String Token;

        public String getToken() {
            return Token;
        }

        /**
         * Writes the field without this, which works only because the parameter name differs from
         * Token in case.
         */
        public void setToken(String token) {
            Token = token;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getRegisterTime() {
            return RegisterTime;
        }

        public void setRegisterTime(String RegisterTime) {
            this.RegisterTime = RegisterTime;
        }
    }
}
