/*
 * Parses scanned parking code strings into entity objects for online card payment, find-car
 * position, unlicensed vehicle and coupon codes. Each entity parser first isolates the payload,
 * either through a helper (getMatchStr, getUnlicensedCarStr) or by splitting the URL on "?" and
 * "=". It then applies a fixed-width regex whose capture groups map one-to-one onto the entity's
 * fields. The entity parsers catch any exception, print the stack trace and return whatever entity
 * was built so far, or null when nothing matched. All entities share the url, company and type
 * fields of BaseCodeEntity.
 */
package com.jalrovan.fujiparking.utils;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FujiCodeUtil {

    String[] onlinePayment;

    public FujiCodeUtil(){

    }

    public void setOnlinePayment(String val){
    }



    /**
     * 取"="之后的码值,长度不大于字段长度时计算补0后的值,返回原始码.
     * @param s 编码 (示例值：key=FUJICA1600140011500000000000000000003936607532108D74AA27)
     * @param len 该字段的长度
     * @return 原始码,解析失败时返回null
     */
    public static String getMatchStr(String s,int len) {
        try {
            if (TextUtils.isEmpty(s)) return s;

            String[] split = s.split("\\=");
            // Null or empty input is returned as given; input with no "=" throws here, and the
            // catch turns that into null.
            String s1 = split[1];
            if (s1.length()<=len){
                s1 = (s1+"00000000000000000000").substring(0,len);
            }
            return s;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**无牌车
     * 提取从 "key=" 到 "&" 或结尾的片段
     */
    public static String getUnlicensedCarStr(String s){
        try {
            if (TextUtils.isEmpty(s)) return s;
            // "key=+" matches "key" followed by one or more "=", and group() returns the whole
            // match, so the result keeps the "key=" prefix and any trailing "&"; for example
            // "a?key=FUJICA17&t=1" gives "key=FUJICA17&".
            String regex="key=+([^&]*)(&|$)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(s);
            if (matcher.find()){
                return matcher.group();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Returns the value only when the URL has exactly one "?" and the query is a single key=value
     * pair whose key is "key" in any case and whose value contains "FUJICA"; "p?key=FUJICA16"
     * yields "FUJICA16", while "p?key=FUJICA16&t=1" splits into three parts on "=" and yields "".
     */
    public static String getKeyValue(String url){
        if (TextUtils.isEmpty(url)) return "";
        String[] split = url.split("\\?");
        if (split.length == 2){
            split = split[1].split("=");
            if (split.length == 2){
                String key = split[0];
                String value = split[1];
                if (key.equalsIgnoreCase("key") && !TextUtils.isEmpty(value) && value.contains("FUJICA")){
                    return value;
                }
            }
        }
        return "";
    }

    /**
     *  解析优惠券,规则如下.
     * 参数名key
     * 参数域     名称            字节长度
     * 第一域     公司标识       6字节
     * 第二域     优惠券类型      2字节
     * 第三域     券类型         2字节      01 纸质券, 02 电子券
     * 第四域     优惠券编号     19字节
     * @param url 完整的码链接
     */
    public static CouponCodeEntity getCouponCode(String url){
        CouponCodeEntity couponCodeEntity=null;
        try {
            if (TextUtils.isEmpty(url)) return null;
            // A URL with no "?" throws at split[1] below; because the entity is created first, the
            // caught case returns an entity holding only url.
            String[] split = url.trim().split("\\?");
            couponCodeEntity=new CouponCodeEntity();
            couponCodeEntity.url=split[0];
            split = split[1].split("=");

            // 6 letters plus 2, 2 and 19 digits make a 29-character code; find() lets it sit
            // anywhere in the value.
            Pattern p = Pattern.compile("([a-zA-Z]{6})([0-9]{2})([0-9]{2})([0-9]{19})");
            Matcher m = p.matcher(split[1]);
            if (m.find()) {
                if (m.groupCount() == 4) {
                    couponCodeEntity.company=m.group(1);
                    // parseInt drops leading zeros, so "05" becomes "5", while couponTypeValue
                    // keeps "01" or "02" for the text lookup; any other value gets empty text.
                    couponCodeEntity.typeValue=String.valueOf(Integer.parseInt(m.group(2)));
                    couponCodeEntity.couponCode=m.group(4);
                    couponCodeEntity.couponTypeValue=m.group(3);
                    couponCodeEntity.couponTypeText=couponCodeEntity.couponTypeValue.equals("01")?"纸质券":couponCodeEntity.couponTypeValue.equals("02")?"电子券":"";
                    couponCodeEntity.typeText="优惠券";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return couponCodeEntity;
    }



    /**
     * 解析线上停车到16进制的数据
     * 名称          字节长度    应用示例
     * 公司标识      6字节       FUJICA
     * 类 型           2字节         16
     * 车场编码       14字节       00140011500000
     * 卡 类型        2字节        01 至 04
     * 卡号ID          20字节       00000000000000000039
     * @param m 码值 (示例值：key=FUJICA1600140011500000000000000000003936607532108D74AA27)
     */
    public static OnlinePaymentForCardEntity getOnlinePaymentCode(String m) {
        OnlinePaymentForCardEntity onlinePaymentForCardEntity=null;
        try {
            String matchStr = getMatchStr(m,44);
            // 6 + 2 + 14 + 2 + 20 = 44 characters, the length passed to getMatchStr.
            Pattern p = Pattern.compile("([a-zA-Z]{6})([0-9]{2})([0-9]{14})([0-9]{02})([\\w]{20})");
            Matcher matcher = p.matcher(matchStr);
            boolean matches = matcher.matches();
            if(matcher.find()) {
                onlinePaymentForCardEntity=new OnlinePaymentForCardEntity();
                if (matcher.groupCount() == 5) {
                    // Number of trailing card-number characters kept for card types 01 to 04; type
                    // 02 gives substring(14), the last 6 characters. A type outside 01 to 04
                    // throws here, and the catch returns the entity with the fields set above.
                    final int[] carNoIndexOf = {10, 6, 19, 12};
                    int cardType = Integer.parseInt(matcher.group(4));
                    onlinePaymentForCardEntity.typeText="线上停车缴费";
                    onlinePaymentForCardEntity.company=matcher.group(1);//六位FUJICA
                    onlinePaymentForCardEntity.typeValue=matcher.group(2);//2位类型
                    onlinePaymentForCardEntity.lotNo=matcher.group(3);//14位车场编码00140011500000
                    onlinePaymentForCardEntity.cardType=matcher.group(4);//2位卡类型
                    onlinePaymentForCardEntity.cardNo=matcher.group(5).substring(20-carNoIndexOf[cardType-1]);//20位卡号,按卡类型取后几位有效
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return onlinePaymentForCardEntity;

    }


    //传入实际长度取特定长度
    private static ArrayList<String> getPatterns(int[] idxOfPlate){
        ArrayList<String> patterns = new ArrayList<>();
        for (int i = 0;i<idxOfPlate.length;i++){
            // For each entry n, the final 20 characters split into groups of 20-n and n; n=6 gives
            // {14} then {6}.
            String pattern = String.format("([a-zA-Z]{6})([0-9]{2})([0-9]{14})([0-9]{02})([\\da-zA-Z]{%d})([\\da-zA-Z]{%d})",20-idxOfPlate[i],idxOfPlate[i]);
            patterns.add(pattern);
        }
        return patterns;
    }

    //返回公司标识之后的2位类型值,未匹配时返回0
    private static int getCodeType(String code){
        // "FUJICA16..." returns 16; two matched digits always parse.
        Pattern p = Pattern.compile("([a-zA-Z]{6})([0-9]{2})([0-9a-zA-Z]{1,})");
        Matcher matcher = p.matcher(code);
        if (matcher.find()){
            return Integer.parseInt(matcher.group(2));
        }
        return 0;
    }

    public static FindPositionEntity getFindPositionCode(String m) {
        FindPositionEntity entity=null;
        try {
            String matchStr = getMatchStr(m, 32);
            // 6 + 2 + 14 + 2 + 4 + 4 = 32 characters; find() searches within the whole input, so
            // text before the code is skipped.
            Pattern p=Pattern.compile("([a-zA-Z]{6})([0-9]{2})([0-9]{14})([0-9]{2})([0-9]{4})([0-9]{4})");
            Matcher matcher = p.matcher(matchStr);
            if (matcher.find()) {
                entity=new FindPositionEntity();
                if (matcher.groupCount() ==6) {
                    entity.typeText="寻车定位";
                    entity.company=matcher.group(1);//六位FUJICA
                    entity.typeValue=matcher.group(2);//2位类型
                    entity.lotNo=matcher.group(3);//14位车场编码00140011500000
                    entity.floorNo=matcher.group(4);//2位停车楼层
                    entity.x=matcher.group(5);//4位x坐标
                    entity.y=matcher.group(6);//4位y坐标
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return entity;
    }


    /**
     * 解析无牌车码,码中包含key=...的链接
     * @param code 码值
     */
    public static UnlicensedCarsInCodeEntity getUnlicensedVehicleCode(String code){
        UnlicensedCarsInCodeEntity entity=null;
        try {
            // A null result here makes matcher() throw a NullPointerException, which is caught, so
            // the method returns null.
            String unlicensedCarStr = getUnlicensedCarStr(code);
            // 6 + 2 + 14 + 2 + 3 = 27 characters.
            Pattern p=Pattern.compile("([a-zA-Z]{6})([0-9]{2})([0-9]{14})([0-9]{2})([0-9]{3})");
            Matcher matcher = p.matcher(unlicensedCarStr);
            if (matcher.find()) {
                entity=new UnlicensedCarsInCodeEntity();
                if (matcher.groupCount() ==5) {
                    entity.typeText="无牌车";
                    entity.company=matcher.group(1);//六位FUJICA
                    entity.typeValue=matcher.group(2);//2位类型
                    entity.lotNo=matcher.group(3);//14位车场编码00140011500000
                    entity.inOrOut=matcher.group(4);//2位出入
                    entity.WatchhouseCode=matcher.group(5);//3位岗亭码
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return entity;
    }


    /**
     * Shared fields of every code entity, all Strings; Serializable, so subclass instances can go
     * through Java serialization.
     */
    public static class BaseCodeEntity implements Serializable{
        public String url;//原始码
        public String company;//发码公司
        public String typeValue;//码类型值
        public String typeText;//码类型描述
    }

    //线上停车缴费
    public static class OnlinePaymentForCardEntity extends BaseCodeEntity{

        public String cardNo;
        public String lotNo;
        public String cardType;

    }

    //无牌车
    public static class UnlicensedCarsInCodeEntity extends  BaseCodeEntity{
        public String cardNo;
        public String lotNo;
        public String inOrOut;
        public String WatchhouseCode;
    }

    //寻车定位
    public static class FindPositionEntity extends BaseCodeEntity{
        /**
         * Package-private, so these fields are readable only inside this package, unlike the
         * public fields of the other entities.
         */
        String lotNo;
        String floorNo;
        String x;
        String y;
    }

    //优惠券
    public static class CouponCodeEntity extends BaseCodeEntity{
        public String couponCode;
        public String couponTypeText;
        public String couponTypeValue;
    }
}
