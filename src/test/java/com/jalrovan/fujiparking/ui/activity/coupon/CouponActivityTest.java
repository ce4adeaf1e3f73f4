/*
 * Tests the coupon lists. Valid coupons are opened from the mine tab, and expired ones from the
 * title bar's right button. Each row is read as type value, name, lot and description, in server
 * order, and the valid rows also show a use-by date and time. For an account with no coupons, both
 * screens show their empty views, and the expired list is hidden.
 */
package com.jalrovan.fujiparking.ui.activity.coupon;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.ListRows;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CouponActivityTest extends AppTest {

    @Test
    public void myCouponsFromTheMineTabShowEachTypesValueThenTheExpiredOnes() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        main.findViewById(R.id.my_coupon).performClick();
        CouponActivity coupons = open(CouponActivity.class, waitForStarted(CouponActivity.class));
        List<String> valid = coupons(coupons, R.id.coupon_recyclerView);
        // Four valid coupons in this order, one of each type: full free, money off, free time and
        // discount.
        assertEquals("[全免 全免券 福田中心区停车场 单次停车全免, 5元 抵扣券 市民中心地下停车场 停车费抵扣5元, "
                + "2h 免时券 市民中心地下停车场 免费停车2小时, 8折 折扣券 会展中心停车场 停车费8折]", valid.toString());
        View first = ListRows.row(coupons.findViewById(R.id.coupon_recyclerView), 0);
        // The use-by line is a fixed label, two spaces, then a yyyy-MM-dd HH:mm:ss time.
        assertTrue(text(first, R.id.item_coupon_time).matches("使用期限  \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // The title bar's right button leads to the expired coupons.
        coupons.findViewById(R.id.iv_titlebar_right).performClick();
        InvalidActivity expired = open(InvalidActivity.class, waitForStarted(InvalidActivity.class));
        assertEquals("[10元 抵扣券 福田中心区停车场 停车费抵扣10元, 1h 免时券 华强北停车场 免费停车1小时]",
                coupons(expired, R.id.invalid_recyclerView).toString());
    }

    @Test
    public void noCouponsShowTheEmptyViews() {
        // A phone with no coupons is stored; loggedIn is not called here.
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", "13900000000");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        waitFor("no coupons", () -> coupons.findViewById(R.id.ll_coupon).getVisibility() == View.VISIBLE);
        // The expired screen is built directly, not reached through the valid list.
        InvalidActivity expired = Robolectric.buildActivity(InvalidActivity.class).setup().get();
        waitFor("no expired coupons", () -> expired.findViewById(R.id.ll_invalid).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, expired.findViewById(R.id.invalid_recyclerView).getVisibility());
    }

    /** Each row as type label, name, lot and description. */
    private static List<String> coupons(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0, n = ListRows.loaded(list); i < n; i++) {
            View row = ListRows.row(list, i);
            // The four texts are joined by single spaces in the order of the lists the tests
            // expect.
            rows.add(text(row, R.id.item_coupon_type) + " " + text(row, R.id.item_coupon_usage) + " "
                    + text(row, R.id.item_coupon_address) + " " + text(row, R.id.item_coupon_details));
        }
        return rows;
    }
}
