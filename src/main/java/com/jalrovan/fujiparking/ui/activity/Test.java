/*
 * Plain data holder for a response: a success flag, a numeric message code, message text, a
 * redirect value and a nested ResultBean with id, title, content and token; it has only getters
 * and setters and no logic.
 */
package com.jalrovan.fujiparking.ui.activity;

public class Test {

    private boolean IsSuccess;
    private int MessageCode;
    private String MessageContent;
    /**
     * Redirect and Token are typed Object, so any value can be stored without conversion.
     */
    private Object Redirect;
    private ResultBean Result;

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

    /**
     * The boolean getter adds the is prefix to the field name IsSuccess as it stands.
     */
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
     * Static nested class, so a ResultBean can be created without a Test instance.
     */
    public static class ResultBean {

        private String Id;
        private String Title;
        private String Content;
        private Object Token;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public Object getToken() {
            return Token;
        }

        public void setToken(Object Token) {
            this.Token = Token;
        }
    }
}
