// Stand-in for AMap's 3D map SDK (com.amap.api.maps.AMap; the real map renders with native GL libraries that a
// JVM can't load). It keeps the camera, the markers and the listeners: camera moves are reported to the
// OnCameraChangeListener on the main thread, taps on the MapView reach the OnMarkerClickListener (a marker's icon
// under the finger) or the OnMapClickListener, and with my-location enabled the device position (setting
// amap.location, see AMapLocationClient) is reported to the OnMyLocationChangeListener.
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    CameraPosition cameraPosition;
    LatLng myLocation;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean cameraMovedToMyLocation;
    private final Runnable locate = this::reportMyLocation;

    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    AMap(MapView mapView) {
        this.mapView = mapView;
        // the map opens at zoom 10 over the device position
        double[] here = AMapLocationClient.devicePosition();
        cameraPosition = new CameraPosition(new LatLng(here[0], here[1]), 10);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition, mapView.mapWidth(), mapView.mapHeight(), mapView.density());
        mapView.invalidate();
        final CameraPosition moved = cameraPosition;
        handler.post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(moved);
                onCameraChangeListener.onCameraChangeFinish(moved);
            }
        });
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.mapWidth(), mapView.mapHeight(), mapView.density());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, mapView);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        mapView.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        cameraMovedToMyLocation = false;
        handler.removeCallbacks(locate);
        if (enabled) {
            handler.post(locate);
        } else {
            myLocation = null;
            mapView.invalidate();
        }
    }

    private void reportMyLocation() {
        AMapLocation location = AMapLocationClient.locate(mapView.getContext(), false);
        int type = myLocationStyle.getMyLocationType();
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            mapView.invalidate();
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
            if (type == 1 && !cameraMovedToMyLocation || type >= 2) {
                cameraMovedToMyLocation = true;
                moveCamera(new CameraUpdate(myLocation, Float.NaN, null, 0));
            }
        }
        if (type >= 2) {
            handler.postDelayed(locate, myLocationStyle.getInterval());
        }
    }

    /** A tap on the map view at (x, y) pixels: the top-most marker whose icon (or anchor point) is under it, else the map. */
    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Rect icon = mapView.iconBounds(marker);
            if (icon != null && x >= icon.left && x <= icon.right && y >= icon.top && y <= icon.bottom) {
                if (onMarkerClickListener != null) {
                    // This stub ignores the listener's boolean, which AMap uses to decide whether
                    // its own default marker handling runs.
                    onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /**
     * This stub fires the listener on the next main-loop pass after onCreate, without waiting for
     * any drawing, while AMap waits until its map has loaded.
     */
    void loaded() {
        handler.post(() -> {
            if (onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
        });
    }

    void pause() {
        handler.removeCallbacks(locate);
    }

    void resume() {
        if (myLocationEnabled && myLocationStyle.getMyLocationType() >= 2) {
            handler.removeCallbacks(locate);
            handler.post(locate);
        }
    }

    void destroy() {
        myLocationEnabled = false;
        handler.removeCallbacksAndMessages(null);
    }
}
