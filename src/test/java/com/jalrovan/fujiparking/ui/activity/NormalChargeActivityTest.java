/*
 * Enters a plate on the pay screen reached from the home page and checks the charge screen it
 * opens. The checks cover the car's fields, a per-second countdown, the expandable section, coupon
 * entry from the list and by scanning, and choosing a payment way in the pay dialog. lookUp stores
 * the opened screen in the charge field, which tap and text read, so each test calls it first.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.fujica.car_location.widget.CarNoView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.coupon.CouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.jalrovan.fujiparking.ScanHelper.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NormalChargeActivityTest extends AppTest {
    private NormalChargeActivity charge;

    @Test
    public void chargeScreenShowsTheStayAndOffersCouponsAndWaysToPay() {
        lookUp("粤B67890");
        assertEquals("临时车", text(R.id.normal_car_type));
        assertEquals("粤B67890", text(R.id.normal_carno));
        assertEquals(19, text(R.id.normal_in_time).length());
        assertTrue(text(R.id.normal_parking_time).startsWith("2小时3"));
        assertEquals("￥ 16.0", text(R.id.normal_parking_price));
        assertEquals("市民中心地下停车场", text(R.id.normal_parking_name));
        assertEquals("2分29秒", text(R.id.timertextview));
        // Advancing the main looper by one second takes the countdown from 2分29秒 to 2分28秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2分28秒", text(R.id.timertextview));

        // The first tap shows normal_ll3. The second tap hides normal_ll again.
        tap(R.id.normal_tv_expanding);
        assertEquals(View.VISIBLE, charge.findViewById(R.id.normal_ll3).getVisibility());
        tap(R.id.normal_tv_expanding);
        assertEquals(View.GONE, charge.findViewById(R.id.normal_ll).getVisibility());

        tap(R.id.normal_tv_coupon);
        waitForStarted(CouponActivity.class);
        tap(R.id.normal_tv_coupon_qrcode);
        String coupon = "http://pay.example/coupon?key=FUJICA97020000000000000000123";
        // scan hands the coupon text to the screen as a scan result, and the screen echoes that
        // same text in a toast.
        scan(charge, coupon);
        waitForToast(coupon);

        tap(R.id.normal_btn_coupon_submit);
        Dialog payDialog = ShadowDialog.getLatestDialog();
        // The pay dialog opens with the balance option ticked.
        assertEquals(View.VISIBLE, payDialog.findViewById(R.id.pay_iv_balance).getVisibility());
        // Idling before each click lets the dialog's posted work finish first.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the second way moves the tick from balance to it.
        payDialog.findViewById(R.id.pay_rl_alibaba).performClick();
        assertEquals(View.GONE, payDialog.findViewById(R.id.pay_iv_balance).getVisibility());
        assertEquals(View.VISIBLE, payDialog.findViewById(R.id.pay_iv_alibaba).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting reports the chosen way as number 2 in a toast and leaves the dialog showing.
        payDialog.findViewById(R.id.pay_btn_submit).performClick();
        waitForToast("使用第几种方式付款2");
        assertTrue(payDialog.isShowing());
    }

    @Test
    public void storedValueCarShowsOnlyItsType() {
        lookUp("粤B55555");
        assertEquals("储值车", text(R.id.normal_car_type));
        // For this car type only the type is filled in, and the plate field stays empty.
        assertEquals("", text(R.id.normal_carno));
    }

    private void lookUp(String plate) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_parking_pay).performClick();
        GotoPayActivity pay = open(GotoPayActivity.class, waitForStarted(GotoPayActivity.class));
        // The pay screen's permission request is answered before the plate is entered.
        grantRequested(pay);
        ((CarNoView) pay.findViewById(R.id.car_no_view)).setText(plate);
        pay.findViewById(R.id.btn_submit).performClick();
        charge = open(NormalChargeActivity.class, waitForStarted(NormalChargeActivity.class));
    }

    private void tap(int id) {
        // Idles the main looper before every tap so pending main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        charge.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) charge.findViewById(id)).getText().toString();
    }
}
