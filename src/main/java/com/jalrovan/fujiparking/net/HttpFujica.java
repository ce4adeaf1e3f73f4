/*
 * Builds signed JSON POST requests for a parking service backend and passes the raw response text
 * to a caller-supplied StringCallBack. Most request methods follow the same path. They put their
 * parameters into a map and serialize it to JSON. They then build a key-sorted string from that
 * JSON, the app secret and a seconds timestamp, and RSA-sign it with SHA1withRSA. Finally they
 * post the JSON body through OkHttpUtils with appid, appSecret, sign and timestamp headers. The
 * latest signature sits in a static field shared by every call. PostJson also stores its timestamp
 * there, so doJsonPost can reuse both on a plain HttpURLConnection. getCarList instead sends a
 * fixed paging query without signing headers.
 */
package com.jalrovan.fujiparking.net;

import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Every request helper is static and called on the class itself; getInstance only supplies a
 * lazily created object, and no helper depends on it.
 */
public class HttpFujica implements HttpAddress {
    /**
     * Responses, errors and signatures are logged under this tag, while the request JSON dumps use
     * the separate "NetUtils" tag.
     */
    public static final String TAG = "HttpFujica";

    //签名加密相关的数据
    public static final String appid = System.getProperty("parking.appid", "YOUR_APP_ID");
    /**
     * Read once from a system property at class load. It is sent as the appSecret header and also
     * included as the "secret" entry of every signed string, so both sides must agree on the same
     * value.
     */
    public static final String appSecret = System.getProperty("parking.appSecret", "YOUR_APP_SECRET");
    /**
     * sign() Base64-decodes this value and loads it as a PKCS#8 RSA private key. A value that does
     * not decode that way makes sign() return null, and that null then ends up in the sign header.
     */
    public static final String privateKey = System.getProperty("parking.privateKey", "YOUR_RSA_PRIVATE_KEY");    //RSA私钥
    /**
     * Overwritten by every signed call, so it always holds the most recent signature. doJsonPost
     * reads it back rather than computing its own.
     */
    private static String sign = "";
    /**
     * Only PostJson assigns this. doJsonPost sends it as the timestamp header, so time is still
     * null until PostJson has run at least once.
     */
    private static String time;


    /**
     * 字符串类型的编码的编码集。统一用UTF-8
     */
    private static final String DEFAULT_CHARSET = "UTF-8";


    /**
     * RSA的签名算法的名称
     */
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    /**
     * RSA的名称
     */
    private static final String ALGORITHM = "RSA";

    /**
     * Filled on the first getInstance call and kept for the life of the class.
     */
    private static HttpFujica mInstance;
    /**
     * Content type for every OkHttpUtils body and for PostJson's RequestBody; the charset
     * parameter tells the server the JSON text is UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Double-checked lazy creation. The outer null check skips locking once the instance exists.
     * The inner check, made while holding the lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static HttpFujica getInstance() {
        if (mInstance == null) {
            synchronized (Object.class) {
                if (mInstance == null) {
                    mInstance = new HttpFujica();
                }
            }
        }
        return mInstance;
    }

    /**
     * Posts Phone and Password. This is the common pattern the other signed helpers repeat: build
     * the payload, sign it, attach the four headers, then send asynchronously. Results reach the
     * caller only through callBack, never through a return value.
     */
    public static void login(String url, String phone, String password, final StringCallBack callBack) {
        // Computed once so the timestamp inside the signed string and the timestamp header carry
        // the same value; calling getTimestamp twice could straddle a second boundary and make
        // them differ.
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("Password", password);
        // The JSON is serialized a single time. The same string is both the signed "param" value
        // and the request body, so the server can check the signature against exactly the text it
        // receives.
        String json = FujiApplication.mGson.toJson(m);
        // The TreeMap orders keys alphabetically: param, secret, timestamp. signWithoutMD5
        // therefore always yields "param=<json>&secret=<appSecret>&timestamp=<timestamp>",
        // whatever order the puts happen in.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        // Two steps share the static field: first the canonical string is stored, then it is
        // replaced by its Base64 RSA signature. Only the second value reaches the header.
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名

        // The appid and appSecret headers come from the static constants; sign and timestamp come
        // from the values just computed for this payload.
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        // execute runs the request asynchronously and reports back through the StringCallback.
        // Both branches log, then forward every argument unchanged, so the caller receives the raw
        // response string unparsed.
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                // Forwards the OkHttp Call, the exception and the request id exactly as received,
                // so the caller can still inspect or cancel the Call.
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone, Password and VerificationCode, signed and sent exactly as login does. The key
     * names are case-sensitive and go to the server as written here.
     */
    public static void register(String url, String phone, String password, String verificationCode, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("Password", password);
        m.put("VerificationCode", verificationCode);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone and templateType. templateType is an int, so it serializes as a JSON number: 2
     * becomes 2, not "2". That number is also what appears inside the signed param string.
     */
    public static void getCode(String url, String phone, final int templateType, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("templateType", templateType);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        // Unlike login and register, this helper and the later ones log the outgoing JSON under
        // "NetUtils" before sending.
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone and VerificationCode with the same signing and header steps; the reply reaches
     * callBack untouched.
     */
    public static void verificationCodeJudege(String url, String phone, String verificationCode, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("VerificationCode", verificationCode);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts only Phone and NewPassword. The payload carries no old password or verification code,
     * so whatever the server checks for this call comes from those two fields plus the signed
     * headers.
     */
    public static void ModifyNoByPassword(String url, String phone, String newPassword, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("NewPassword", newPassword);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts OldPassword, Phone, NewPassword and a key spelled verificationCode with a lower-case
     * v, whereas register uses VerificationCode. The server receives the names exactly as written
     * here.
     */
    public static void ModifyPassword(String url, String phone, String oldPassword, String newPassword, String verificationCode, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("OldPassword", oldPassword);
        m.put("Phone", phone);
        m.put("NewPassword", newPassword);
        m.put("verificationCode", verificationCode);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts a single carNO key, with an upper-case NO, taken from carNo; other helpers such as
     * MonthCarLock use CarNo instead.
     */
    public static void getParkInfo(String url, String carNo, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("carNO", carNo);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts ParkingCode and CardNo, both as JSON strings; the signed param string contains that
     * same JSON.
     */
    public static void getParkInfoByCardNo(String url, String parkingCode, String cardNo, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("ParkingCode", parkingCode);
        m.put("CardNo", cardNo);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone and State. State is an int and appears as a JSON number in both the body and the
     * signed param.
     */
    public static void getAllCar(String url, String phone, int state, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("State", state);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts a single Id key. Because carId is a String, the value is serialized as a JSON string
     * such as "15" rather than the number 15.
     */
    public static void DeleAuthenticationCar(String url, String carId, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Id", carId);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone and carNO. The car number key has the same spelling as in getParkInfo.
     */
    public static void addCar(String url, String phone, String carNo, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("carNO", carNo);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Id, Phone, FrameNo, EngineNo and ImgUrl, all as strings. ImgUrl is passed through as
     * given, so any image must be uploaded before this call supplies its address.
     */
    public static void upDateVehicleCertificationState(String url, String carId, String phone, String frameNo, String engineNo, String imgUrl, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Id", carId);
        m.put("Phone", phone);
        m.put("FrameNo", frameNo);
        m.put("EngineNo", engineNo);
        m.put("ImgUrl", imgUrl);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Lng and Lat as JSON numbers from the double arguments, and ParkingCode as a string.
     */
    public static void getParkingLotInfo(String url, double lng, double lat, String parkingCode, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Lng", lng);
        m.put("Lat", lat);
        m.put("ParkingCode", parkingCode);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts only Phone. The server's reply, presumably carrying the upload token, is handed to
     * callBack as raw text for the caller to parse.
     */
    public static void getQiNiuUploadToken(String url, String phone, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone, Content and ImgUrl. ImgUrl is a String array, so it serializes as a JSON array:
     * {"a.jpg","b.jpg"} becomes ["a.jpg","b.jpg"] in both the body and the signed param.
     */
    public static void addFeedBack(String url, String phone, String content, String[] imgUrl, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("Content", content);
        m.put("ImgUrl", imgUrl);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts only Phone. The payload is identical to getCardInfoList's, so the url argument alone
     * decides which list the server returns.
     */
    public static void getServiceList(String url, String phone, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts only Phone, the same payload as getServiceList; the target comes entirely from url.
     */
    public static void getCardInfoList(String url, String phone, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone and ExpireCode. ExpireCode is an int and is sent as a JSON number.
     */
    public static void getCouponList(String url, String phone, int ExpireCode, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", phone);
        m.put("ExpireCode", ExpireCode);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Lng, Lat and Rad as JSON numbers from doubles, and Sort as an integer number. All four
     * values are also part of the signed param string.
     */
    public static void getNearbyParkingLotList(String url, double Lng, double Lat, double Rad, int Sort, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Lng", Lng);
        m.put("Lat", Lat);
        m.put("Rad", Rad);
        m.put("Sort", Sort);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Lng and Lat from float arguments and ParkingCode from a double, so ParkingCode goes
     * out as a JSON number here. getParkingLotInfo, by contrast, sends ParkingCode as a string.
     */
    public static void getNearbyParkingLotInfo(String url, float Lng, float Lat, double ParkingCode, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Lng", Lng);
        m.put("Lat", Lat);
        m.put("ParkingCode", ParkingCode);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts the full profile: Phone, UserName, Sex as an int number, and ImgUrl.
     * modifyInformationSex and modifyInformationPicture each send a subset of these keys.
     */
    public static void modifyInformation(String url, String Phone, String UserName, int Sex, String ImgUrl, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", Phone);
        m.put("UserName", UserName);
        m.put("Sex", Sex);
        m.put("ImgUrl", ImgUrl);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone and Sex only; the other profile fields are left out of the payload entirely.
     */
    public static void modifyInformationSex(String url, String Phone, int Sex, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", Phone);
        m.put("Sex", Sex);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone and ImgUrl only, updating just the picture address.
     */
    public static void modifyInformationPicture(String url, String Phone, String ImgUrl, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", Phone);
        m.put("ImgUrl", ImgUrl);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts only Phone and returns the server's collection list to callBack as raw text.
     */
    public static void getParkingLotCollectionList(String url, String Phone, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", Phone);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts Phone and ParkingCode. delParkingLotCollectio sends the identical payload, so the url
     * alone separates adding from removing.
     */
    public static void addParkingLotCollectio(String url, String Phone, String ParkingCode, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", Phone);
        m.put("ParkingCode", ParkingCode);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts the same Phone and ParkingCode payload as addParkingLotCollectio; the url passed in
     * selects the delete operation.
     */
    public static void delParkingLotCollectio(String url, String Phone, String ParkingCode, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("Phone", Phone);
        m.put("ParkingCode", ParkingCode);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts ParkingCode, WatchhouseCode and CardNo, all as strings, with the standard signing
     * headers.
     */
    public static void unlicensedCarsIn(String url, String ParkingCode, String WatchhouseCode, String CardNo, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("ParkingCode", ParkingCode);
        m.put("WatchhouseCode", WatchhouseCode);
        m.put("CardNo", CardNo);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }


    /**
     * Posts ParkingCode and CarNo. ApiWxAppGetPaySign sends the same two keys, so only the url
     * distinguishes the two calls.
     */
    public static void MonthCarLock(String url, String ParkingCode, String CarNo, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("ParkingCode", ParkingCode);
        m.put("CarNo", CarNo);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Posts the same ParkingCode and CarNo payload as MonthCarLock, signed the same way; the url
     * chooses the endpoint.
     */
    public static void ApiWxAppGetPaySign(String url, String ParkingCode, String CarNo, final StringCallBack callBack) {
        String timestamp = getTimestamp();
        Map m = new HashMap();
        m.put("ParkingCode", ParkingCode);
        m.put("CarNo", CarNo);
        String json = FujiApplication.mGson.toJson(m);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", timestamp);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", timestamp)
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Sends a fixed query with no timestamp, sign or app headers, so the static sign field is left
     * untouched. PageSize 5000 with CurrentPage 1 asks for a single page of up to 5000 rows.
     */
    public static void getCarList(String url, final StringCallBack callBack) {

        Map m = new HashMap();
        m.put("PageSize", 5000);
        m.put("CurrentPage", 1);
        m.put("OrderBy", "ID");
        // OrderType is the string "false", not a JSON boolean. The where clause "(1=1)" and Append
        // "Project" are likewise sent as literal strings.
        m.put("OrderType", "false");
        m.put("where", "(1=1)");
        m.put("Append", "Project");
        m.put("TotalCount", 0);

        String json = FujiApplication.mGson.toJson(m);
        LogUtil.d("NetUtils", "json===json==" + json.toString());
        PostStringBuilder mBuilder = OkHttpUtils.postString()
                .url(url);
        RequestCall requestCall = mBuilder.content(json)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "Exception===Exception==" + e.toString());
                callBack.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "返回实体===返回实体==" + response);
                callBack.onResponse(response, id);
            }
        });

    }

    /**
     * Builds its JSON with org.json's JSONObject instead of mGson and stores both the timestamp
     * and the signature in the static fields. Those are the values doJsonPost later sends, so this
     * must run before doJsonPost.
     */
    public static void PostJson(String URL, String path, String carNo) {
        Map m = new HashMap();
        m.put("ParkingCode", "");
        m.put("CarNo", carNo);
        JSONObject jsonObject = new JSONObject(m);

        // Written to the static time field instead of a local, because doJsonPost reads it from
        // there.
        time = getTimestamp();
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Concatenating with "" calls JSONObject.toString(), which produces the same text later
        // used as the RequestBody, keeping the signed param and the body identical.
        treeMap.put("param", "" + jsonObject);
        treeMap.put("secret", appSecret);
        treeMap.put("timestamp", time);
        sign = signWithoutMD5(treeMap);
        sign = sign(sign, privateKey); //签名

        // Logs the Base64 signature, or "null" if signing failed.
        LogUtil.d(TAG, "sign====PostJson====" + sign);
        // Uses the same JSONObject text as the signed param and the shared JSON media type.
        RequestBody requestBody = RequestBody.create(JSON, "" + jsonObject);
        final Request request = new Request.Builder()
                .url(URL)
                .addHeader("appid", appid)
                .addHeader("appSecret", appSecret)
                .addHeader("sign", sign)
                .addHeader("timestamp", time)
                .post(requestBody)
                .build();

    }

    /**
     * Sends Json as a POST body over HttpURLConnection and returns the first line of the response
     * on HTTP 200. Any other status, or any exception, yields the initial empty lastStr, so
     * callers cannot tell a failure from an empty reply.
     */
    public static String doJsonPost(String urlPath, String Json) {
        String lastStr = "";
        HttpURLConnection connection = null;
        BufferedReader in = null;
        try {
            // 建立连接
            java.net.URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Asks the server to keep the connection open; the connection is not explicitly
            // disconnected here.
            connection.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("appid", appid);
            connection.setRequestProperty("appSecret", appSecret);
            // The sign and timestamp headers come from the static fields. sign holds whatever the
            // most recent signed call produced, and time holds the value set by the last PostJson.
            connection.setRequestProperty("sign", sign);
            connection.setRequestProperty("timestamp", time);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("accept", "*/*");

            connection.setRequestProperty("accept", "application/json");

            // 从url.openConnection()至此的配置必须要在connect之前完成，
            // 要注意的是connection.getOutputStream会隐含的进行connect。
            if (Json != null && !"".equals(Json)) {

                // Both the length and the written bytes use the platform default charset, so they
                // agree. Non-ASCII text has more bytes than characters: on a UTF-8 default,
                // {"a":"é"} is 9 characters but 10 bytes.
                connection.setRequestProperty("Content-Length", String.valueOf(Json.getBytes().length));
                // getOutputStream connects implicitly, so every setRequestProperty call has to
                // come before this line.
                OutputStream outputStream = connection.getOutputStream();
                // 注意编码格式
                outputStream.write(Json.getBytes());
                outputStream.flush();
                outputStream.close();
            }
            // When no body was written, getResponseCode itself opens the connection and sends the
            // request.
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                // Only the first line of the body is read, so a JSON reply spread over several
                // lines returns just its opening line.
                lastStr = in.readLine();
                LogUtil.d(TAG, "result======" + lastStr);
                System.out.println(lastStr);
            }
        } catch (Exception e) {
            // Any failure, from a malformed URL to an I/O error, is printed and swallowed; the
            // method still reaches the return below.
            e.printStackTrace();
        } finally {
            // Only the reader is closed here. The output stream was already closed after writing,
            // and the connection itself is left as is.
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return lastStr;
    }


    /**
     * 时间戳
     */
    public static String getTimestamp() {
        // Keeps the first 10 digits of the millisecond clock, which equals whole seconds while the
        // count has 13 digits. For example, 1700000000123 ms becomes "1700000000".
        return String.valueOf(System.currentTimeMillis()).substring(0, 10);
    }

    /***
     * 因为map是一个无序的容器,所以需要先用treeMap重新排序
     */
    public static String signWithoutMD5(SortedMap<String, String> treeMap) {
        // A null map yields an empty string; an empty map gives the same result because the loop
        // adds nothing and no '&' is found.
        if (treeMap == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Iterates in the map's sorted key order and appends key=value& for each entry. With
        // param={"Phone":"1"}, secret=s and timestamp=t this builds
        // param={"Phone":"1"}&secret=s&timestamp=t& before trimming.
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Each entry ends with '&', so the last '&' is always the trailing separator, even when a
        // value such as the JSON contains '&'; removing it leaves the canonical string.
        int index = sb.lastIndexOf("&");
        if (index != -1) {
            sb.deleteCharAt(index);
        }
        return new String(sb);
    }

    /**
     * RSA签名
     *
     * @param content    待签名数据
     * @param privateKey 商户私钥
     * @return 签名值
     */
    public static String sign(String content, String privateKey) {
        try {
            // The key text is Base64-decoded with the project's Base64 helper and treated as
            // PKCS#8 DER bytes for an RSA KeyFactory.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(com.jalrovan.fujiparking.utils.Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);

            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            // SHA1WithRSA hashes the content with SHA-1 and signs that digest with the RSA private
            // key.
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            // The content is encoded as UTF-8 explicitly, so non-ASCII JSON signs the same bytes
            // on every platform.
            signature.update(content.getBytes(DEFAULT_CHARSET));

            byte[] signed = signature.sign();
            LogUtil.d(TAG, "sign======" + com.jalrovan.fujiparking.utils.Base64.encode(signed));
            // The raw signature bytes are Base64-encoded so they can travel as an HTTP header
            // value.
            return com.jalrovan.fujiparking.utils.Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when decoding the key or signing throws. Callers then store null as the
        // signature.
        return null;
    }

    /**
     * Receives each result from the signed helpers and getCarList: onError with the OkHttp Call,
     * the exception and the request id, or onResponse with the body text unparsed.
     */
    public interface StringCallBack {
        void onError(Call call, Exception e, int id);

        void onResponse(String response, int id);
    }

}
