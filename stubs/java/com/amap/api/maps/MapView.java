// Stand-in for AMap's 3D map SDK (com.amap.api.maps.MapView; the real view renders tiles with native GL). It draws
// a plain background with the markers' icons and the my-location dot at their projected places, and turns a tap
// (touch down and up within the touch slop) into a marker or map click on its AMap. Without a measured size it
// works with the display's size.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private static final String CAMERA_STATE = "com.amap.api.maps.camera";
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEC, 0xE4));
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_STATE);
        if (camera != null) {
            map.cameraPosition = new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2]);
        }
        map.loaded();
    }

    public void onResume() {
        map.resume();
    }

    public void onPause() {
        map.pause();
    }

    public void onDestroy() {
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.cameraPosition;
        outState.putDoubleArray(CAMERA_STATE, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** Where a marker's icon is drawn: centred above its position; a marker without icon is a 24 dp pin. */
    Rect iconBounds(Marker marker) {
        if (marker.getPosition() == null) {
            return null;
        }
        Point at = map.getProjection().toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        int width = icon != null ? icon.getWidth() : Math.round(24 * density());
        int height = icon != null ? icon.getHeight() : width;
        return new Rect(at.x - width / 2, at.y - height, at.x - width / 2 + width, at.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            Rect bounds = iconBounds(marker);
            if (bounds == null) {
                continue;
            }
            if (marker.getIcon() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), bounds.left, bounds.top, null);
            } else {
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                // A marker without an icon is a plain circle in this stub, while AMap draws its
                // default pin image.
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 3f, paint);
            }
        }
        if (map.myLocation != null) {
            Point at = map.getProjection().toScreenLocation(map.myLocation);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(at.x, at.y, 7 * density(), paint);
        }
    }

    /**
     * This stub acts only on taps within the touch slop, so drags and pinches do nothing, while
     * AMap's view pans and zooms the map by gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                map.tap(event.getX(), event.getY());
            }
        }
        return true;
    }
}
