/*
 * Posts a login body straight to the loopback backend with hand-built headers. It signs once with
 * the app's private key and once with a freshly generated key, to check that the backend accepts
 * only the app's signature.
 */
package com.jalrovan.fujiparking.net;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.utils.MD5Encoder;

import org.junit.Test;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;

public class HttpFujicaTest extends AppTest {

    @Test
    public void theStandInTakesOnlyRequestsSignedWithTheAppsKey() throws Exception {
        String otherKey = Base64.getEncoder().encodeToString(
                KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate().getEncoded());
        String json = "{\"Phone\":\"" + PHONE + "\",\"Password\":\"" + MD5Encoder.md5(PASSWORD) + "\"}";
        assertTrue(post(json, HttpFujica.privateKey).contains("\"IsSuccess\":true"));
        assertTrue(post(json, otherKey).contains("签名验证失败"));
    }

    private static String post(String json, String key) throws Exception {
        // One timestamp feeds both the signed map and the header, so the two agree.
        String timestamp = HttpFujica.getTimestamp();
        // A TreeMap keeps its keys sorted, so the string to sign lists param, secret and timestamp
        // in that order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("param", json);
        treeMap.put("secret", HttpFujica.appSecret);
        treeMap.put("timestamp", timestamp);
        Request request = new Request.Builder()
                .url(server.baseUrl() + "/v2/Api/Subscriber/AppNewLogin")
                .addHeader("appid", HttpFujica.appid)
                .addHeader("appSecret", HttpFujica.appSecret)
                .addHeader("sign", HttpFujica.sign(HttpFujica.signWithoutMD5(treeMap), key))
                .addHeader("timestamp", timestamp)
                .post(RequestBody.create(HttpFujica.JSON, json))
                .build();
        // A plain OkHttpClient runs the call synchronously, apart from the app's own HTTP client.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
