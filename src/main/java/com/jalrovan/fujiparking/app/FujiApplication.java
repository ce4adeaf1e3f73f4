/*
 * Sets up process-wide state when the app starts: it stores the instance for static access and,
 * when the parking.server system property parses as a URL, sends every OkHttpUtils request and
 * Glide image load through one OkHttp client that rewrites where requests go. The first
 * getUploadManager call reads the same property to point its single upload manager at that host.
 * updateBlt starts or stops SensorService from the door_config "blt" switch.
 */
package com.jalrovan.fujiparking.app;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.jalrovan.fujiparking.service.SensorService;
import com.jalrovan.fujiparking.ui.activity.door.SpUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.Utils;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 应用入口。系统属性 parking.server（如 http://127.0.0.1:8080）设置时，所有请求和七牛上传都发往该地址。
 */
public class FujiApplication extends Application {

    /**
     * Null until onCreate runs. getInstance returns it as is, so code that runs earlier gets null.
     */
    private static FujiApplication mInstance;
    // 在任何请求之前就可用（进程恢复时不经过启动页）
    public static Gson mGson = new Gson();
    private UploadManager mUploadManager;

    public static FujiApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Utils.init(this);
        // HttpUrl.parse gives null for a malformed value, so a bad property acts like an unset one
        // and requests keep their own host.
        final HttpUrl server = getServer();
        if (server != null) {
            // 保留路径和参数，只替换协议、主机和端口
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // Only the scheme, host and port are replaced, and the path, query and headers are
                // carried over. A property without a port takes the scheme's default, such as 80
                // for http.
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }).build();
            OkHttpUtils.initClient(client);
            // 图片（头像等）也经此客户端加载
            Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        }
    }

    private static HttpUrl getServer() {
        String server = System.getProperty("parking.server");
        return TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
    }

    /**
     * 同意隐私条款后初始化第三方SDK（在Timer线程执行）
     */
    public void initPlugs() {
        // 讯飞语音：SpeechRecognizer.createRecognizer 之前必须创建
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
    }

    /**
     * 按 "blt" 开关启动或停止开门服务
     */
    public void updateBlt() {
        Intent intent = new Intent(this, SensorService.class);
        // startService on a running service hands it the new intent again, and stopService on a
        // stopped one does nothing, so this can run on every switch change. The phone number is
        // read with an empty-string default.
        if (new SpUtil(this).getValue("blt", false)) {
            intent.putExtra("phone", PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", ""));
            startService(intent);
        } else {
            stopService(intent);
        }
    }

    public static synchronized UploadManager getUploadManager() {
        FujiApplication app = getInstance();
        // Created once and kept. The property is read only on this first call, so later changes to
        // it are ignored.
        if (app.mUploadManager == null) {
            HttpUrl server = getServer();
            if (server == null) {
                app.mUploadManager = new UploadManager();
            } else {
                // 上传到 parking.server，不向七牛上报日志
                Config.isUpload = false;
                Config.isRecord = false;
                // The zone holds a single host:port entry and HTTPS is off, so uploads go over
                // plain HTTP to the property's host and port.
                app.mUploadManager = new UploadManager(new Configuration.Builder()
                        .zone(new FixedZone(new String[]{server.host() + ":" + server.port()}))
                        .useHttps(false).build());
            }
        }
        return app.mUploadManager;
    }
}
