// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocation): a position fix with AMap's error code
// (0 = success, 12 = no location permission) and the address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int LOCATION_TYPE_GPS = 1;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return errorCode == LOCATION_SUCCESS ? LOCATION_TYPE_GPS : 0;
    }

    public String getAddress() {
        return address;
    }
}
