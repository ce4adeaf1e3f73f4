/*
 * Checks SelectMapDialog, which opens from a map list row's navigation button. With no map app
 * installed, its rows show not-installed toasts. startNative(1..3) starts each app's route URI
 * once Robolectric's package manager resolves it. installedFor registers a resolvable activity for
 * one route, so the started intent can be read back.
 */
package com.jalrovan.fujiparking.widget;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.map.MapActivity;
import com.jalrovan.fujiparking.ui.activity.map.MapActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectMapDialogTest extends AppTest {

    /** An installed app that opens this route (what Android resolves the app's intent to). */
    private static void installedFor(String uri, String app) {
        // Only the data URI is matched, so this resolve info answers for that exact route and
        // nothing else.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Route";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent().setData(Uri.parse(uri)), info);
    }

    @Test
    public void aListRowsNavigationStartsTheChosenMapAppWithItsRouteOrSaysItIsMissing() {
        MapActivity map = MapActivityTest.openFromHome();
        MapActivityTest.row(map, R.id.map_lately_recyclerview, 0).findViewById(R.id.item_map_nav).performClick();
        SelectMapDialog dialog = (SelectMapDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dia_gould).performClick(); // no map app on this machine
        waitForToast("高德地图尚未安装");
        dialog.findViewById(R.id.dia_tencent).performClick();
        waitForToast("腾讯地图尚未安装");

        // With activity checking on, starting an intent that nothing resolves fails instead of
        // being recorded, which is what lets the dialog report a missing app.
        shadowOf(app()).checkActivities(true);
        // Indexed by startNative's argument minus one: 1 for baidumap, 2 for androidamap and 3 for
        // qqmap.
        String[] routes = {
                "baidumap://map/direction?destination=name:市民中心地下停车场|latlng:22.5442,114.0596&mode=driving&sy=3&index=0&target=1&coord_type=gcjo2",
                "androidamap://navi?sourceApplication=爱泊客&lat=22.5442&lon=114.0596&dev=1&style=2",
                "qqmap://map/routeplan?type=drive&to=市民中心地下停车场&tocoord=22.5442,114.0596&referer={爱泊客}"};
        // No resolve info is registered yet, so starting this route fails and the dialog shows its
        // error toast.
        dialog.startNative(2); // nothing opens the route
        waitForToast("定位此地址出错");
        for (int app = 1; app <= 3; app++) {
            installedFor(routes[app - 1], "map.app" + app);
            dialog.startNative(app);
            assertEquals(routes[app - 1], shadowOf(app()).getNextStartedActivity().getData().toString());
        }
        // Installing the package that the 高德地图 row checks for lets that row go on to start its
        // route, which still resolves from the loop above.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        dialog.findViewById(R.id.dia_gould).performClick(); // 高德地图 installed now
        assertEquals(routes[1], shadowOf(app()).getNextStartedActivity().getData().toString());
    }
}
