/*
 * Wraps one nested ResultBean in a status envelope of success flag, message code and text and an
 * untyped Redirect. Every member is a plain getter or setter with no checks, so getResult returns
 * null until setResult is called and callers must test it before reading the nested fields. Every
 * numeric field starts at zero.
 */
package com.jalrovan.fujiparking.bean;

/**
 * Unlike ParkingBean, it does not implement Serializable, so it cannot be passed where Java
 * serialization is required.
 */
public class ParkingLotInfoBean {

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

    /**
     * The getter keeps the is prefix of the boolean field name, giving isIsSuccess; under
     * JavaBeans naming the property it exposes is isSuccess.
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
     * Static nested, so it can be created without an outer instance. Distance, FristPrice and
     * ParkingNumber are ints, so a caller must cast away any fractional part before setting them.
     */
    public static class ResultBean {

        private String Address;
        private String ImgUrl;
        private String ChargeRemark;
        private String ParkingCode;
        private String ParkingName;
        private int ParkingNumber;
        private int FristPrice;
        private int Distance;
        /**
         * Longitude and Latitude default to 0.0 until set, and 0,0 is a real coordinate, so an
         * unset pair cannot be told apart from one at 0,0 by value alone.
         */
        private double Longitude;
        private double Latitude;
        /**
         * IsOnlinePay and the other Is fields in this class are ints, not booleans, so any value
         * and not just 0 or 1 is stored as given.
         */
        private int IsOnlinePay;
        private int IsLockCar;
        private int IsNoSensePay;
        private int IsReserveParking;

        public int getIsLockCar() {
            return IsLockCar;
        }

        public void setIsLockCar(int IsLockCar) {
            this.IsLockCar = IsLockCar;
        }

        public int getIsNoSensePay() {
            return IsNoSensePay;
        }

        public void setIsNoSensePay(int IsNoSensePay) {
            this.IsNoSensePay = IsNoSensePay;
        }

        public int getIsReserveParking() {
            return IsReserveParking;
        }

        public void setIsReserveParking(int IsReserveParking) {
            this.IsReserveParking = IsReserveParking;
        }

        /**
         * These accessors sit above the IsCollection declaration at the foot of the field list;
         * the order of fields in the source has no effect on them.
         */
        public int getIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(int IsCollection) {
            this.IsCollection = IsCollection;
        }

        /**
         * Declared apart from the other Is fields, but it is an int like them and also defaults to
         * zero.
         */
        private int IsCollection;


        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getChargeRemark() {
            return ChargeRemark;
        }

        public void setChargeRemark(String ChargeRemark) {
            this.ChargeRemark = ChargeRemark;
        }

        public String getParkingCode() {
            return ParkingCode;
        }

        public void setParkingCode(String ParkingCode) {
            this.ParkingCode = ParkingCode;
        }

        public String getParkingName() {
            return ParkingName;
        }

        public void setParkingName(String ParkingName) {
            this.ParkingName = ParkingName;
        }

        public int getParkingNumber() {
            return ParkingNumber;
        }

        public void setParkingNumber(int ParkingNumber) {
            this.ParkingNumber = ParkingNumber;
        }

        public int getFristPrice() {
            return FristPrice;
        }

        public void setFristPrice(int FristPrice) {
            this.FristPrice = FristPrice;
        }

        public int getDistance() {
            return Distance;
        }

        public void setDistance(int Distance) {
            this.Distance = Distance;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public int getIsOnlinePay() {
            return IsOnlinePay;
        }

        public void setIsOnlinePay(int IsOnlinePay) {
            this.IsOnlinePay = IsOnlinePay;
        }
    }
}
