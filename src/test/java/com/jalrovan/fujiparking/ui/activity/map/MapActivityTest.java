/*
 * Tests the parking map. Opened from home with location granted, it lists and marks the lots
 * around the device. A marker tap shows a lot card that opens the details screen just as a list
 * row does. Marker icons are chosen by free-space band, and lots are requested within half the
 * visible diagonal. NAMES, LOTS and BANDS are parallel arrays read by the same index, HERE is the
 * device position, and the static helpers are shared with other test classes.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.ParkingDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapActivityTest extends AppTest {
    /** The stand-in's lots (name, position, free spaces) and the device position (amap.location's default). */
    static final String[] NAMES = {"福田中心区停车场", "市民中心地下停车场", "会展中心停车场", "华强北停车场"};
    /**
     * LOTS[i] is the position of NAMES[i]; markers are matched to lots by the printed form of
     * these positions.
     */
    static final LatLng[] LOTS = {new LatLng(22.5405, 114.0555), new LatLng(22.5442, 114.0596),
            new LatLng(22.5334, 114.0545), new LatLng(22.5445, 114.0855)};
    /**
     * Each band is checked as a substring of the marker bitmap's description, as "drawable/"
     * followed by the band name.
     */
    static final String[] BANDS = {"ic_blue", "ic_yellow", "ic_red", "ic_blue"}; // 86, 12, 3 and 45 free
    static final LatLng HERE = new LatLng(22.5431, 114.0579);

    /** 首页's 找车位 → the map, location allowed, until the lots around the device are listed. */
    public static MapActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_find_parking).performClick();
        MapActivity map = open(MapActivity.class, waitForStarted(MapActivity.class));
        grantRequested(map);
        // listed counts only laid-out rows, so this waits until at least one row has actually been
        // drawn.
        waitFor("nearby lots listed", () -> listed(map, R.id.map_lately_recyclerview).size() > 0);
        waitForRequests();
        return map;
    }

    /** How many lots the 最近 list holds. */
    static int count(MapActivity map) {
        RecyclerView view = map.findViewById(R.id.map_lately_recyclerview);
        // Counts every adapter item, including rows out of sight, and gives 0 when the view or its
        // adapter is missing.
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** The lot names in a bottom-sheet list, as far as its rows are laid out. */
    public static List<String> listed(MapActivity map, int list) {
        List<String> names = new ArrayList<>();
        RecyclerView view = map.findViewById(list);
        for (int i = 0; view != null && view.getAdapter() != null && i < view.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                // Stops at the first row without a holder, so only the laid-out prefix of the list
                // is returned; tests that compare against it expect only the rows in sight.
                break; // not laid out yet
            }
            names.add(text(holder.itemView, R.id.item_map_address));
        }
        return names;
    }

    public static View row(MapActivity map, int list, int position) {
        // Throws a NullPointerException if the row is not laid out, so callers wait for it first.
        return ((RecyclerView) map.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(AMap aMap) throws Exception {
        // The AMap markers field is private and read by reflection; it is copied into a new list
        // so the loop does not run over a list the map may still change.
        Field markers = AMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return new ArrayList<>((List<Marker>) markers.get(aMap));
    }

    /** A finger tap on the map just above a point, where a marker's icon sits. */
    static void tap(MapActivity map, LatLng at) {
        // The projection turns the coordinate into screen pixels; the touch goes 2 px above that
        // point, and DOWN and UP share one timestamp.
        Point p = map.aMap.getProjection().toScreenLocation(at);
        View view = map.findViewById(R.id.map);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
    }

    static void moveTo(MapActivity map, LatLng target, float zoom) {
        map.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        // Idling runs the camera change callbacks before the wait for requests, so the lot request
        // for the new view is queued first.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitForRequests();
    }

    @Test
    public void nearbyLotsFromHomeAreMarkedAndListedOrTheNoParkingViewShows() throws Exception {
        MapActivity map = openFromHome();
        assertEquals("广东省深圳市福田区福中三路市民中心", text(map.getWindow().getDecorView(), R.id.map_address));
        // at street level only the lot 213 m away is in sight
        assertEquals("[市民中心地下停车场]", listed(map, R.id.map_lately_recyclerview).toString());
        View row = row(map, R.id.map_lately_recyclerview, 0);
        // 213 m is the distance from HERE to LOTS[1], the only lot listed at this zoom.
        assertEquals("213m", text(row, R.id.item_map_distance));
        assertEquals("12", text(row, R.id.item_map_number));
        assertEquals("8元", text(row, R.id.item_map_price));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_map_isonlinepay).getVisibility());
        // Only one marker exists at this zoom, and it sits at LOTS[1].
        assertEquals(LOTS[1].toString(), markers(map.aMap).get(0).getPosition().toString());

        map.mapViewPager.setCurrentItem(1);
        waitFor("最省 list", () -> listed(map, R.id.map_provincial_recyclerview).size() == 1);

        // The camera moves far from all four lots, so an empty result must switch to the
        // no-parking view.
        moveTo(map, new LatLng(22.5361, 113.9737), 17); // 世界之窗: no lot near
        waitFor("no-parking view", () -> map.mapNoparking.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMarkerShowsItsLotsCardWhichOpensTheDetailsLikeAListRow() {
        MapActivity map = openFromHome();
        tap(map, LOTS[1]);
        assertEquals(View.VISIBLE, map.mapBottomItem.getVisibility());
        assertEquals("市民中心地下停车场", text(map.mapBottomItem, R.id.item_map_address));
        assertEquals("213m", text(map.mapBottomItem, R.id.item_map_distance));
        assertEquals("12", text(map.mapBottomItem, R.id.item_map_number));
        assertEquals("8元", text(map.mapBottomItem, R.id.item_map_price));
        map.mapBottomItem.performClick();
        Intent details = waitForStarted(ParkingDetailsActivity.class);
        assertEquals("00140011500001", details.getStringExtra("ParkingCode"));
        assertEquals("市民中心地下停车场", details.getStringExtra("ParkingName"));

        tap(map, new LatLng(22.5420, 114.0570)); // the map beside it hides the card
        assertEquals(View.GONE, map.mapBottomItem.getVisibility());

        row(map, R.id.map_lately_recyclerview, 0).performClick();
        assertEquals("00140011500001", waitForStarted(ParkingDetailsActivity.class).getStringExtra("ParkingCode"));
    }

    @Test
    public void markersAreBandedByFreeSpacesAndLotsAskedForWithinHalfTheVisibleDiagonal() throws Exception {
        MapActivity map = openFromHome();
        // Zoom 13 widens the view enough to include all four lots.
        moveTo(map, HERE, 13);
        waitFor("all four lots", () -> count(map) == 4);
        for (int i = 0; i < LOTS.length; i++) {
            boolean found = false;
            for (Marker marker : markers(map.aMap)) {
                if (marker.getPosition().toString().equals(LOTS[i].toString())) {
                    found = true;
                    assertTrue(NAMES[i], shadowOf(marker.getIcon().getBitmap()).getDescription().contains("drawable/" + BANDS[i]));
                }
            }
            assertTrue(NAMES[i], found);
        }
        map.mapViewPager.setCurrentItem(1); // 最省: cheapest first hour first
        // Four lots are held, but only three rows are in sight, and listed reads just those.
        waitFor("最省 by price", () -> listed(map, R.id.map_provincial_recyclerview).size() == 3); // the rows in sight
        assertEquals("[华强北停车场, 市民中心地下停车场, 福田中心区停车场]", listed(map, R.id.map_provincial_recyclerview).toString());
        row(map, R.id.map_provincial_recyclerview, 0).performClick();
        assertEquals("华强北停车场", waitForStarted(ParkingDetailsActivity.class).getStringExtra("ParkingName"));

        moveTo(map, HERE, 15);
        VisibleRegion region = map.aMap.getProjection().getVisibleRegion();
        // Half of the diagonal from farLeft to nearRight is the radius the lot request is expected
        // to use.
        float radius = AMapUtils.calculateLineDistance(region.farLeft, region.nearRight) / 2;
        // TreeMap keys are distances, so its values come out in ascending distance, the order the
        // 最近 list is expected to show.
        TreeMap<Float, String> near = new TreeMap<>(); // nearest first
        for (int i = 0; i < LOTS.length; i++) {
            float distance = AMapUtils.calculateLineDistance(HERE, LOTS[i]);
            if (distance <= radius) {
                near.put(distance, NAMES[i]);
            }
        }
        waitFor("the lots within " + radius + " m", () -> count(map) == near.size());
        assertEquals(new ArrayList<>(near.values()), listed(map, R.id.map_lately_recyclerview));
        // After several camera moves and fetches, the marker count must still equal the lot count.
        assertEquals(near.size(), markers(map.aMap).size()); // one marker a lot, however often they were fetched
    }
}
