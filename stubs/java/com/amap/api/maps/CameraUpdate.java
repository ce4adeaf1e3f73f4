// Stand-in for AMap's map SDK (com.amap.api.maps.CameraUpdate): a change of the map's camera, applied by
// AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    /** A null target or a NaN zoom keeps the current one; bounds, when given, decide both. */
    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition from, int width, int height, float density) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : from.target,
                    Float.isNaN(zoom) ? from.zoom : clamp(zoom));
        }
        double west = Projection.x(bounds.southwest.longitude), east = Projection.x(bounds.northeast.longitude);
        double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
        // the largest world size at which the box still fits inside the view less its padding
        double fit = Math.min(Math.max(1, width - 2 * padding) / (east - west),
                Math.max(1, height - 2 * padding) / (south - north));
        float fitZoom = (float) (Math.log(fit / Projection.worldSize(0, density)) / Math.log(2));
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
        return new CameraPosition(centre, clamp(fitZoom));
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
