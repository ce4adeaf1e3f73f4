// Stand-in for AMap's map SDK (com.amap.api.maps.model.Marker): a point drawn on the map, with the object the app
// attaches to it. The map that owns it keeps it in its list until remove() or AMap.clear().
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final View mapView;
    private LatLng position;
    private final BitmapDescriptor icon;
    private String title;
    private String snippet;
    private Object object;
    private Animation animation;

    /** Made by AMap.addMarker: owner is the map's marker list, mapView the view that draws it. */
    public Marker(MarkerOptions options, List<Marker> owner, View mapView) {
        this.owner = owner;
        this.mapView = mapView;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The stand-in draws no animation frames: the marker is simply redrawn. */
    public void startAnimation() {
        mapView.invalidate();
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }
}
