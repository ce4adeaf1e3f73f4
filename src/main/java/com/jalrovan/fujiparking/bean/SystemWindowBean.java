/*
 * Wraps a list of ResultBean entries, each made of plain string, int and untyped fields, in a
 * status envelope of success flag, message code and text and an untyped Redirect. Only getResult
 * adds logic: it never returns null, so callers can iterate it without a check. The other
 * accessors read or write one field as given.
 */
package com.jalrovan.fujiparking.bean;

import java.util.ArrayList;
import java.util.List;

public class SystemWindowBean {

    private Object Redirect;
    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;
    private List<ResultBean> Result;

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

    public List<ResultBean> getResult() {
        // When Result is null, a fresh empty ArrayList is returned and not stored, so items added
        // to it are lost: on a new bean, getResult().add(x) followed by getResult().size() still
        // gives 0. Call setResult to keep a list. A non-null list is returned itself, so changes
        // to it do show in the bean.
        return Result == null ? new ArrayList<>(): Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Phone and Remark are typed Object, so their values carry no fixed type and must be checked
     * with instanceof before a cast.
     */
    public static class ResultBean {

        private int Id;
        private String Logo;
        private String Title;
        private String Url;
        private String CreateTime;
        private int IsValid;
        private Object Phone;
        private int IsHeader;
        private Object Remark;
        private String Token;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        /**
         * IsValid and IsHeader are ints stored as given with no range check, and they default to
         * zero.
         */
        public int getIsValid() {
            return IsValid;
        }

        public void setIsValid(int IsValid) {
            this.IsValid = IsValid;
        }

        public Object getPhone() {
            return Phone;
        }

        public void setPhone(Object Phone) {
            this.Phone = Phone;
        }

        public int getIsHeader() {
            return IsHeader;
        }

        public void setIsHeader(int IsHeader) {
            this.IsHeader = IsHeader;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }
    }
}
