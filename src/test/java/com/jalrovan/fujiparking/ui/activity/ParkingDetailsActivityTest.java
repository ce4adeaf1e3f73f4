/*
 * Opens a car park's details from the first row of the map's recent list and checks its texts and
 * feature colours. It also checks the favourite toggle, which is kept by the server, and the
 * navigation links built from the lot's coordinates. signIn logs in at the server before calling
 * loggedIn, because the server answers the favourite flag for the last user who logged in. A
 * second test opens an unknown code and expects the lot number to stay empty.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.map.MapActivity;
import com.jalrovan.fujiparking.ui.activity.map.MapActivityTest;
import com.jalrovan.fujiparking.utils.MD5Encoder;
import com.jalrovan.fujiparking.widget.SelectMapDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ParkingDetailsActivityTest extends AppTest {

    /** A login at the server (it answers the lot's favourite flag for the last user in) and on the phone. */
    private static void signIn() {
        // The callback sets the flag on another thread, and waitFor polls it through
        // answered::get.
        AtomicBoolean answered = new AtomicBoolean();
        HttpFujica.login("http://api.example/v2/Api/Subscriber/AppNewLogin", PHONE, MD5Encoder.md5(PASSWORD),
                new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        answered.set(true);
                    }
                });
        waitFor("login", answered::get);
        loggedIn();
    }

    private static int icon(ParkingDetailsActivity details) {
        // Compares the favourite state by the resource id the icon's drawable was created from.
        return shadowOf(((ImageView) details.findViewById(R.id.parking_details_collection)).getDrawable()).getCreatedFromResId();
    }

    private static int colour(ParkingDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void aListedLotsDetailsShowItAndItsFavouriteButtonRemovesAndAddsIt() {
        signIn();
        MapActivity map = MapActivityTest.openFromHome();
        MapActivityTest.row(map, R.id.map_lately_recyclerview, 0).performClick();
        ParkingDetailsActivity details = open(ParkingDetailsActivity.class, waitForStarted(ParkingDetailsActivity.class));
        // Details arrive from the server, so the test waits until the lot number is filled in
        // before reading the other fields.
        waitFor("the lot's details", () -> text(details.getWindow().getDecorView(), R.id.parking_details_number).equals("12"));
        assertEquals("市民中心地下停车场 【距我213 m】", text(details.getWindow().getDecorView(), R.id.parking_details_range));
        assertEquals("深圳市福田区福中三路1号", text(details.getWindow().getDecorView(), R.id.parking_details_address));
        assertEquals("30分钟内免费，首小时8元，之后每小时4元，每天最高50元",
                text(details.getWindow().getDecorView(), R.id.parking_details_chargeremark));
        // yes is the text colour of a feature the lot offers and no the colour of one it lacks.
        // Online pay, lock and order are offered here, and pay is not.
        int yes = Color.parseColor("#FF9443"), no = Color.parseColor("#999999");
        assertEquals(yes, colour(details, R.id.parking_details_online_pay));
        assertEquals(no, colour(details, R.id.parking_details_pay));
        assertEquals(yes, colour(details, R.id.parking_details_lock));
        assertEquals(yes, colour(details, R.id.parking_details_order));
        assertEquals(R.drawable.ic_collection_selector, icon(details)); // in the favourites already

        // The first click removes the lot from the favourites, and the second adds it back. Each
        // icon change depends on the server's answer.
        details.findViewById(R.id.parking_details_collection).performClick();
        waitForToast("取消成功");
        assertEquals(R.drawable.ic_collection_normal, icon(details));
        details.findViewById(R.id.parking_details_collection).performClick();
        waitForToast("收藏成功"); // the server had it removed
        assertEquals(R.drawable.ic_collection_selector, icon(details));

        details.findViewById(R.id.parking_details_nav).performClick(); // routes go to the lot, not to the user
        SelectMapDialog dialog = (SelectMapDialog) ShadowDialog.getLatestDialog();
        // startNative(2) and startNative(3) build the two route URIs. Both carry the lot's
        // latitude 22.5442 and longitude 114.0596, and the second also names the lot.
        dialog.startNative(2);
        assertEquals("androidamap://navi?sourceApplication=爱泊客&lat=22.5442&lon=114.0596&dev=1&style=2",
                shadowOf(app()).getNextStartedActivity().getData().toString());
        dialog.startNative(3);
        assertEquals("qqmap://map/routeplan?type=drive&to=市民中心地下停车场&tocoord=22.5442,114.0596&referer={爱泊客}",
                shadowOf(app()).getNextStartedActivity().getData().toString());
    }

    @Test
    public void anUnknownLotLeavesTheDetailsEmpty() {
        // The location permission is granted directly, because this screen is opened without going
        // through the map first.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ParkingDetailsActivity details = open(ParkingDetailsActivity.class,
                new Intent(app(), ParkingDetailsActivity.class).putExtra("ParkingCode", "00000000000000"));
        waitForRequests(); // the server answers 车场不存在 with no result
        assertEquals("", text(details.getWindow().getDecorView(), R.id.parking_details_number));
    }
}
