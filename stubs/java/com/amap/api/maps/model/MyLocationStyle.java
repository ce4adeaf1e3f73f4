// Stand-in for AMap's map SDK (com.amap.api.maps.model.MyLocationStyle): how the map shows the device position.
// Type 0 shows it once, 1 shows it once and moves the camera there, 2 and above follow it every interval.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 4;
    private long interval = 2000;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }
}
