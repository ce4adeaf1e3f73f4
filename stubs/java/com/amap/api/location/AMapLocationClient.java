// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClient; the real one asks AMap's servers
// with a key). The device position is the setting amap.location ("lat,lng", default 22.5431,114.0579 in
// Shenzhen); the address is that of the nearest place in amap/places.json. After startLocation the listener gets
// a fix on the main thread, once or every interval per the option, until stopLocation; without a location
// permission the fix carries error 12.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import org.json.JSONObject;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(locate(context, option.isNeedAddress()));
        }
        if (!option.isOnceLocation()) {
            handler.postDelayed(report, option.getInterval());
        }
    }

    /** The setting amap.location as {latitude, longitude}. */
    public static double[] devicePosition() {
        String[] parts = System.getProperty("amap.location", "22.5431,114.0579").split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** A fix at the device position, as the location service would give it to this context now. */
    public static AMapLocation locate(Context context, boolean needAddress) {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            location.errorInfo = "缺少定位权限";
            return location;
        }
        double[] position = devicePosition();
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        JSONObject nearest = Places.nearest(position[0], position[1]);
        if (needAddress && nearest != null) {
            location.address = nearest.optString("district") + nearest.optString("address");
        }
        return location;
    }
}
