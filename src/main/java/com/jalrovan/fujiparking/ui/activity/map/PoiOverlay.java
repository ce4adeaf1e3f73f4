/*
 * Puts one map marker on the map for each POI and tags it with its list index, so a tapped marker
 * leads back to its POI. It can later remove exactly the markers it added, or move the camera so
 * all POIs fit. The POI list is kept by reference, not copied, so later changes to it show in
 * zoomToSpan and in a later addToMap.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * POI搜索结果图层：每个POI一个标记，标记的object为它在列表中的序号。
 */
public class PoiOverlay {

    private AMap mAMap;
    private List<PoiItem> mPois;
    /**
     * Holds only the markers this overlay added. Other markers on the map are not touched by
     * removeFromMap.
     */
    private List<Marker> mPoiMarks = new ArrayList<>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    /**
     * 添加标记到地图
     */
    public void addToMap() {
        // Calling addToMap twice without removeFromMap in between adds a second set of markers.
        for (int i = 0; i < mPois.size(); i++) {
            PoiItem item = mPois.get(i);
            Marker marker = mAMap.addMarker(new MarkerOptions().position(toLatLng(item.getLatLonPoint())));
            marker.setTitle(item.getTitle());
            marker.setSnippet(item.getSnippet());
            // The index i, stored boxed as an Integer, is the link back: mPois.get((Integer)
            // marker.getObject()) gives the POI.
            marker.setObject(i);
            mPoiMarks.add(marker);
        }
    }

    /**
     * 移除本图层添加的标记
     */
    public void removeFromMap() {
        for (Marker marker : mPoiMarks) {
            marker.remove();
        }
        // Clearing the list lets addToMap start fresh.
        mPoiMarks.clear();
    }

    /**
     * 移动镜头，使所有POI都在视野内
     */
    public void zoomToSpan() {
        // With no POIs, the camera is left where it is.
        if (mPois.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PoiItem item : mPois) {
            builder.include(toLatLng(item.getLatLonPoint()));
        }
        // 5 is the padding in pixels around the bounds.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 5));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
