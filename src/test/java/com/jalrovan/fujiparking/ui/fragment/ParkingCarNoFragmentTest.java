/*
 * Opens GotoPayActivity from the home tab's parking-pay button and checks its plate entry. A plate
 * typed box by box, or dictated through SpeechRecognizer, is submitted and opens
 * NormalChargeActivity, which shows the plate and its car type. Empty, malformed and not-entered
 * plates get a toast instead. openByPlate must run first in each test because it sets the pay
 * field that the other steps read.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.fujica.car_location.widget.CarNoView;

import com.iflytek.cloud.SpeechRecognizer;
import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.ui.activity.GotoPayActivity;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.NormalChargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ParkingCarNoFragmentTest extends AppTest {
    /**
     * Set by openByPlate and null until then.
     */
    private GotoPayActivity pay;

    @Test
    public void typedOrDictatedPlateOpensItsChargeScreen() {
        openByPlate();
        ViewGroup plate = pay.findViewById(R.id.car_no_view);
        ((EditText) plate.getChildAt(0)).setText("粤");
        for (char c : "B67890".toCharArray()) {
            ((EditText) plate.findFocus()).setText(String.valueOf(c));
        }
        pay.findViewById(R.id.btn_submit).performClick();
        NormalChargeActivity charge = open(NormalChargeActivity.class, waitForStarted(NormalChargeActivity.class));
        // 粤B67890 is expected to come back with one car type and 粤B12345 below with another, so
        // the two submissions cover both.
        assertEquals("临时车", text(charge, R.id.normal_car_type));
        assertEquals("粤B67890", text(charge, R.id.normal_carno));

        // initPlugs sets up the speech plug-in before the dictation button is used; setSpokenText
        // picks what the recogniser hears.
        FujiApplication.getInstance().initPlugs();
        SpeechRecognizer.setSpokenText("粤B一二三四五");
        pay.findViewById(R.id.btn_siri).performClick();
        // Spoken Chinese numerals are expected to reach the plate view as digits, so 一二三四五 becomes
        // 12345.
        waitFor("dictated plate", () -> "粤B12345".equals(((CarNoView) pay.findViewById(R.id.car_no_view)).getText()));
        pay.findViewById(R.id.btn_submit).performClick();
        charge = open(NormalChargeActivity.class, waitForStarted(NormalChargeActivity.class));
        assertEquals("月租车", text(charge, R.id.normal_car_type));
        assertEquals("粤B12345", text(charge, R.id.normal_carno));
    }

    @Test
    public void emptyMalformedOrAbsentPlatesAreRefused() {
        openByPlate();
        pay.findViewById(R.id.btn_submit).performClick();
        waitForToast("请输入车牌号码");
        // Six characters is one short of the shortest plate, so the format check refuses it.
        plate("粤B1234");
        pay.findViewById(R.id.btn_submit).performClick();
        waitForToast("车牌号码格式不正确");
        // A well-formed plate that has no entry record gets the not-entered toast.
        plate("粤B88888");
        pay.findViewById(R.id.btn_submit).performClick();
        waitForToast("车辆未入场");
    }

    private void openByPlate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_parking_pay).performClick();
        pay = open(GotoPayActivity.class, waitForStarted(GotoPayActivity.class));
        // Grants the permissions the screen asked for; the success toast shows they were handled.
        grantRequested(pay);
        waitForToast("授权成功");
    }

    private void plate(String plate) {
        ((CarNoView) pay.findViewById(R.id.car_no_view)).setText(plate);
    }

    private static String text(NormalChargeActivity charge, int id) {
        return ((TextView) charge.findViewById(id)).getText().toString();
    }
}
