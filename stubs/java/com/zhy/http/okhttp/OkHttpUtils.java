// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils; not served): holds the OkHttpClient the application
// hands in (a plain one when none was given) and starts the request builders the app uses.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;
    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            sInstance = new OkHttpUtils(okHttpClient);
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(null);
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
