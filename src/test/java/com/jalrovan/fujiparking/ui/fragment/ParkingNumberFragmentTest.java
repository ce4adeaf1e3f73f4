/*
 * Checks the card-number tab of GotoPayActivity. A lot is picked from a dialog, a scanned pay code
 * fills the card number with its last ten digits, and submitting opens NormalChargeActivity with a
 * data type of 3. Blank or unknown card numbers, and QR codes that are not pay codes, are refused
 * with toasts, and a refused scan leaves the typed number in place. openByCard sets pay and
 * byCard, which every later step reads.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.ParkingBean;
import com.jalrovan.fujiparking.ui.activity.GotoPayActivity;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.NormalChargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.jalrovan.fujiparking.ScanHelper.scan;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ParkingNumberFragmentTest extends AppTest {
    /**
     * After key= comes FUJICA, type 98, lot 00140011500001, card type 01 and twenty digits; card
     * type 1 keeps the last ten, 2019000002, which the card field is expected to show.
     */
    private static final String PAY_CODE = "http://pay.example/scan?key=FUJICA98001400115000010100000000002019000002";
    private GotoPayActivity pay;
    /**
     * Root view of the visible ParkingNumberFragment, found by openByCard.
     */
    private View byCard;

    @Test
    public void scannedPayCodeFillsTheCardNumberAndOpensItsChargeScreen() {
        openByCard();
        tap(byCard.findViewById(R.id.tv_parking_name));
        // Picking the second row of the lot dialog sets the lot name that is checked next.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dia_tv2));
        assertEquals("二号停车场", ((TextView) byCard.findViewById(R.id.tv_parking_name)).getText().toString());

        tap(byCard.findViewById(R.id.btn_qrcode));
        scan(pay, PAY_CODE);
        assertEquals("2019000002", ((EditText) byCard.findViewById(R.id.et_parking_code)).getText().toString());
        tap(byCard.findViewById(R.id.btn_submit));
        NormalChargeActivity charge = open(NormalChargeActivity.class, waitForStarted(NormalChargeActivity.class));
        // The charge screen receives the lot record as the parkinfo extra, and this route is
        // expected to give it data type 3.
        assertEquals(3, ((ParkingBean) charge.getIntent().getSerializableExtra("parkinfo")).getDataType());
        assertEquals("粤B67890", ((TextView) charge.findViewById(R.id.normal_carno)).getText().toString());
    }

    @Test
    public void emptyUnknownOrOtherCodesAreRefused() {
        openByCard();
        ((EditText) byCard.findViewById(R.id.et_parking_code)).setText("  ");
        tap(byCard.findViewById(R.id.btn_submit));
        waitForToast("卡号不能为空!");
        ((EditText) byCard.findViewById(R.id.et_parking_code)).setText("2019999999");
        tap(byCard.findViewById(R.id.btn_submit));
        waitForToast("车辆未入场");
        tap(byCard.findViewById(R.id.btn_qrcode));
        // A key that starts with FUJICA but does not have the pay-code layout is refused.
        scan(pay, "http://shop.example/item?key=FUJICA-POSTER");
        waitForToast("不是有效的二维码");
        tap(byCard.findViewById(R.id.btn_qrcode));
        // Type 96 is the unlicensed-car layout, not a pay code, so it is refused as well.
        scan(pay, "http://pay.example/scan?key=FUJICA960014001150000001001");
        waitForToast("不是有效的二维码");
        // Neither refused scan may overwrite the number typed earlier.
        assertEquals("2019999999", ((EditText) byCard.findViewById(R.id.et_parking_code)).getText().toString());
    }

    /** A tap after the last one has settled (ButterKnife drops a second tap within the same frame). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private void openByCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.home_parking_pay));
        pay = open(GotoPayActivity.class, waitForStarted(GotoPayActivity.class));
        grantRequested(pay);
        tap(pay.findViewById(R.id.goto_pay_tab_number));
        // The tab switch swaps fragments asynchronously, so this waits until a visible
        // ParkingNumberFragment exists and keeps its view.
        waitFor("the card tab", () -> {
            for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
                if (f instanceof ParkingNumberFragment && f.isVisible()) {
                    byCard = f.getView();
                    return true;
                }
            }
            return false;
        });
    }
}
