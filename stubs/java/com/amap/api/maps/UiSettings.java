// Stand-in for AMap's map SDK (com.amap.api.maps.UiSettings): the map's on-screen controls (none are drawn here).
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
