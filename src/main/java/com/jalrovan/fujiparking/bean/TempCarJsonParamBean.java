/*
 * Holds a flat record of strings, ints, booleans and one double, plus a list of nested
 * CouponListBean entries, and can go through Java serialization along with those entries. Each
 * accessor reads or writes one field without checks. The one exception is getCouponList, which
 * returns an empty list in place of null. Times and most amounts are kept as strings, while
 * ParkingFee is a double and the remaining numbers are ints, so any arithmetic across them needs a
 * parse first.
 */
package com.jalrovan.fujiparking.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the fields, and any
 * field change stops copies written before it from loading. Serialization succeeds only if the
 * runtime CouponList is itself serializable, as an ArrayList is.
 */
public class TempCarJsonParamBean implements Serializable {

    private String RecordCode;
    private String ParkingCode;
    private String CarNo;
    private String ParkingName;
    private String ImageUrl;
    private String CardType;
    private String BeginTime;
    private String ChargeableTime;
    private String ParkingCard;
    /**
     * ParkingFee is the only double here, while ActualAmount and MaxPrice are strings, so
     * comparing them needs a parse such as Double.parseDouble(getActualAmount()). That call throws
     * if the string is null or not numeric.
     */
    private double ParkingFee;
    private String ActualAmount;
    private String CardNo;
    /**
     * FreeTime, OverTime, PaulCode, TimeoutUseCoupon, LockStatus and HasInvoice are ints that
     * default to zero, so an unset value reads the same as an explicit 0.
     */
    private int FreeTime;
    private int OverTime;
    private int PaulCode;
    private String EndTime;
    private String MaxPrice;
    private String MaxTime;
    /**
     * IsLine and IsMoreCoupon are real booleans that default to false, unlike the int fields in
     * this class.
     */
    private boolean IsLine;
    private boolean IsMoreCoupon;
    private String FinalPaymentTime;
    private int TimeoutUseCoupon;
    private int LockStatus;
    private String LineRecordCode;

    /**
     * Stays null until setCouponList is called; read it through getCouponList, which never returns
     * null.
     */
    private List<CouponListBean> CouponList;
    private int HasInvoice;

    public int getHasInvoice() {
        return HasInvoice;
    }

    /**
     * Assigns without this because the parameter differs from the field in case only, as in every
     * lowercase-parameter setter in this file. Renaming the parameter to match the field exactly
     * would make the line assign the parameter to itself and leave the field unchanged.
     */
    public void setHasInvoice(int hasInvoice) {
        HasInvoice = hasInvoice;
    }
    public boolean isIsLine() {
        return IsLine;
    }

    public void setIsLine(boolean IsLine) {
        this.IsLine = IsLine;
    }

    public String getRecordCode() {
        return RecordCode;
    }

    public void setRecordCode(String RecordCode) {
        this.RecordCode = RecordCode;
    }

    public String getParkingCode() {
        return ParkingCode;
    }

    public void setParkingCode(String ParkingCode) {
        this.ParkingCode = ParkingCode;
    }

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String CarNo) {
        this.CarNo = CarNo;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public void setParkingName(String ParkingName) {
        this.ParkingName = ParkingName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getChargeableTime() {
        return ChargeableTime;
    }

    public void setChargeableTime(String ChargeableTime) {
        this.ChargeableTime = ChargeableTime;
    }

    public String getParkingCard() {
        return ParkingCard;
    }

    public void setParkingCard(String ParkingCard) {
        this.ParkingCard = ParkingCard;
    }

    public double getParkingFee() {
        return ParkingFee;
    }

    public void setParkingFee(double ParkingFee) {
        this.ParkingFee = ParkingFee;
    }

    public String getActualAmount() {
        return ActualAmount;
    }

    public void setActualAmount(String ActualAmount) {
        this.ActualAmount = ActualAmount;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public int getFreeTime() {
        return FreeTime;
    }

    public void setFreeTime(int FreeTime) {
        this.FreeTime = FreeTime;
    }

    public int getOverTime() {
        return OverTime;
    }

    public void setOverTime(int OverTime) {
        this.OverTime = OverTime;
    }

    public int getPaulCode() {
        return PaulCode;
    }

    public void setPaulCode(int PaulCode) {
        this.PaulCode = PaulCode;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public String getMaxTime() {
        return MaxTime;
    }

    public void setMaxTime(String MaxTime) {
        this.MaxTime = MaxTime;
    }

    public boolean isIsMoreCoupon() {
        return IsMoreCoupon;
    }

    public void setIsMoreCoupon(boolean IsMoreCoupon) {
        this.IsMoreCoupon = IsMoreCoupon;
    }

    public String getFinalPaymentTime() {
        return FinalPaymentTime;
    }

    public void setFinalPaymentTime(String FinalPaymentTime) {
        this.FinalPaymentTime = FinalPaymentTime;
    }

    public int getTimeoutUseCoupon() {
        return TimeoutUseCoupon;
    }

    public void setTimeoutUseCoupon(int TimeoutUseCoupon) {
        this.TimeoutUseCoupon = TimeoutUseCoupon;
    }

    public int getLockStatus() {
        return LockStatus;
    }

    public void setLockStatus(int lockStatus) {
        LockStatus = lockStatus;
    }

    public String getLineRecordCode() {
        return LineRecordCode;
    }

    public void setLineRecordCode(String lineRecordCode) {
        LineRecordCode = lineRecordCode;
    }

    public List<CouponListBean> getCouponList() {
        // A null CouponList yields a new empty ArrayList that is not stored, so on a fresh bean
        // getCouponList().add(c) is lost and a later getCouponList().size() is still 0. A list
        // that has been set is returned itself, so edits to it change the bean.
        return CouponList == null? new ArrayList<>():CouponList;
    }

    public void setCouponList(List<CouponListBean> CouponList) {
        this.CouponList = CouponList;
    }

    /**
     * Must stay Serializable because its instances sit inside the outer bean's list, and
     * serializing that bean throws NotSerializableException for any element that is not.
     */
    public static class CouponListBean implements Serializable {

        private String CouponCode;
        private String CouponName;
        /**
         * CouponType, CouponValue, FavorableType, UseStatus and IsAuto are ints stored as given.
         * CouponValue holds whole numbers only, so a caller must round or truncate a fractional
         * amount before calling setCouponValue.
         */
        private int CouponType;
        private int CouponValue;
        private int FavorableType;
        private String EndTime;
        private String CouponDescribe;
        private int UseStatus;
        private int IsAuto;
        private String CreateTime;
        private String MerchantName;

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public int getCouponType() {
            return CouponType;
        }

        public void setCouponType(int couponType) {
            CouponType = couponType;
        }

        public int getCouponValue() {
            return CouponValue;
        }

        public void setCouponValue(int couponValue) {
            CouponValue = couponValue;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String couponCode) {
            CouponCode = couponCode;
        }

        public int getFavorableType() {
            return FavorableType;
        }

        public void setFavorableType(int favorableType) {
            FavorableType = favorableType;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getCouponDescribe() {
            return CouponDescribe;
        }

        public void setCouponDescribe(String couponDescribe) {
            CouponDescribe = couponDescribe;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String couponName) {
            CouponName = couponName;
        }

        public int getUseStatus() {
            return UseStatus;
        }

        public void setUseStatus(int useStatus) {
            UseStatus = useStatus;
        }

        public int getIsAuto() {
            return IsAuto;
        }

        public void setIsAuto(int isAuto) {
            IsAuto = isAuto;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
