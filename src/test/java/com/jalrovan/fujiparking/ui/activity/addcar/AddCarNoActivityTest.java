/*
 * Tests adding a car plate: typed cell by cell, dictated by voice, and checked before the server
 * is asked. Typing moves focus from cell to cell, and a successful add finishes the screen and
 * shows up in the car list. Dictated text must be turned into plate characters. An empty or short
 * plate is refused locally. A valid plate while logged out opens login. Once logged in, a new
 * plate is accepted and a plate already on the account is refused, which finishes the screen.
 */
package com.jalrovan.fujiparking.ui.activity.addcar;

import android.widget.EditText;

import com.iflytek.cloud.SpeechRecognizer;
import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.fujica.car_location.widget.CarNoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddCarNoActivityTest extends AppTest {

    @Test
    public void aTypedPlateIsAddedAndListed() {
        loggedIn();
        ActivityController<CarManagesActivity> list = Robolectric.buildActivity(CarManagesActivity.class).setup();
        // Loads the list before the add button is tapped, so the later count starts from the four
        // plates already listed.
        CarManagesActivityTest.plates(list.get());
        list.get().findViewById(R.id.iv_carmanages_right).performClick();
        AddCarNoActivity add = open(AddCarNoActivity.class, waitForStarted(AddCarNoActivity.class));
        // The list is paused while the add screen is in front and resumed after it finishes, as
        // returning to it would do; the new plate is only awaited after the resume.
        list.pause();

        CarNoView plate = add.findViewById(R.id.car_no_view);
        String typed = "粤B2468A";
        for (int i = 0; i < typed.length(); i++) {
            EditText cell = (EditText) plate.getChildAt(i);
            // Each typed character must move the cursor to the next cell; cell 0 is skipped
            // because nothing has been typed before it.
            assertTrue("cursor in cell " + i, i == 0 || cell.isFocused());
            cell.setText(typed.substring(i, i + 1));
        }
        // Seven characters fill cells 0 to 6, which leaves the cursor in cell 7.
        assertTrue(plate.getChildAt(7).isFocused());
        add.findViewById(R.id.rent_tv_submit).performClick();
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        list.resume();
        waitFor("the new car listed", () -> CarManagesActivityTest.plates(list.get()).contains(typed));
        // The four plates listed before plus the new one give 5.
        assertEquals(5, CarManagesActivityTest.plates(list.get()).size());
    }

    @Test
    public void aDictatedPlateFillsTheCells() {
        FujiApplication.getInstance().initPlugs();
        AddCarNoActivity add = Robolectric.buildActivity(AddCarNoActivity.class).setup().get();
        // The spoken text has a lower-case letter, a space, Chinese numerals and a full stop. The
        // expected plate is upper case with digits only, so every one of these must be converted
        // or dropped.
        SpeechRecognizer.setSpokenText("粤b 一三五七九。");
        add.findViewById(R.id.btn_siri).performClick();
        CarNoView plate = add.findViewById(R.id.car_no_view);
        waitFor("the dictated plate", () -> "粤B13579".equals(plate.getText()));
    }

    @Test
    public void platesAreCheckedBeforeTheServerIsAsked() {
        AddCarNoActivity add = Robolectric.buildActivity(AddCarNoActivity.class).setup().get();
        CarNoView plate = add.findViewById(R.id.car_no_view);
        submit(add, "", "请输入车牌号码");
        // A plate that is too short gets a format message rather than the empty-plate one.
        submit(add, "粤B123", "车牌号码格式不正确");
        plate.setText("粤AD12345");
        add.findViewById(R.id.rent_tv_submit).performClick();
        // A well-formed plate with nobody logged in goes to login, and the add screen stays open.
        waitForStarted(LoginActivity.class);
        assertFalse(add.isFinishing());

        loggedIn();
        submit(add, "粤AD12345", "添加成功");
        AddCarNoActivity again = Robolectric.buildActivity(AddCarNoActivity.class).setup().get();
        // This plate is already on the account, so the server refuses it and the screen closes
        // anyway.
        submit(again, "粤B12345", "该车辆已添加");
        assertTrue(again.isFinishing());
    }

    private static void submit(AddCarNoActivity add, String plate, String message) {
        // Clearing earlier toasts means the wait can only be met by this submit's own toast, even
        // when two submits show the same text.
        ShadowToast.reset();
        ((CarNoView) add.findViewById(R.id.car_no_view)).setText(plate);
        add.findViewById(R.id.rent_tv_submit).performClick();
        waitForToast(message);
    }
}
