/*
 * Tests the car list. The list is opened from the mine tab and marks which cars are verified. A
 * car can be removed after a confirm dialog, and a plate handed in through the intent brings up
 * the removal prompt for that car. An account with no cars shows the add view. plates and row are
 * also used by the add-car test: plates waits for the list and reads each row's plate, and row
 * fetches one row view. The scrolling test adds eight cars first, so rows must be reused while
 * scrolling without carrying over another car's verified mark.
 */
package com.jalrovan.fujiparking.ui.activity.addcar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.ListRows;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CarManagesActivityTest extends AppTest {

    @Test
    public void myCarsFromTheMineTabShowWhichAreVerified() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        main.findViewById(R.id.my_rl_carmanage).performClick();
        CarManagesActivity cars = open(CarManagesActivity.class, waitForStarted(CarManagesActivity.class));

        // The four plates come in this fixed order; the first two are the verified ones.
        assertEquals("[粤B12345, 粤B67890, 粤B55555, 粤B88888]", plates(cars).toString());
        TextView verified = row(cars, 0).findViewById(R.id.item_car_authentication);
        // Index 2 of getCompoundDrawables is the right-hand drawable. A verified row shows it and
        // hides item_fl_authentication; an unverified row does the opposite.
        assertNotNull(verified.getCompoundDrawables()[2]);
        assertEquals(View.GONE, row(cars, 0).findViewById(R.id.item_fl_authentication).getVisibility());
        TextView unverified = row(cars, 2).findViewById(R.id.item_car_authentication);
        assertNull(unverified.getCompoundDrawables()[2]);
        assertEquals(View.VISIBLE, row(cars, 2).findViewById(R.id.item_fl_authentication).getVisibility());
    }

    @Test
    public void removingACarAsksFirstThenDropsItsRow() {
        loggedIn();
        CarManagesActivity cars = Robolectric.buildActivity(CarManagesActivity.class).setup().get();
        // The result is unused; the call only waits for the rows before one is tapped.
        plates(cars);
        row(cars, 1).findViewById(R.id.item_car_dele).performClick();
        // shownDialog idles the looper first, so the confirm tap isn't swallowed.
        Dialog ask = shownDialog();
        assertEquals("删除车辆", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.btn_confirm).performClick();
        waitForToast("删除成功");
        assertEquals("[粤B12345, 粤B55555, 粤B88888]", plates(cars).toString());

        // A new screen loads the list afresh and still lacks the plate, so the deletion reached
        // the server and did not just change the adapter.
        CarManagesActivity again = Robolectric.buildActivity(CarManagesActivity.class).setup().get();
        assertEquals("[粤B12345, 粤B55555, 粤B88888]", plates(again).toString());
    }

    @Test
    public void aPlateHandedInAsksToRemoveThatCarAndNoCarsShowTheAddView() {
        loggedIn();
        // The "carno" extra makes the screen ask at once to remove that plate; no row is tapped.
        Intent intent = new Intent(app(), CarManagesActivity.class).putExtra("carno", "粤B55555");
        CarManagesActivity cars = Robolectric.buildActivity(CarManagesActivity.class, intent).setup().get();
        plates(cars);
        shownDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("删除成功");
        assertEquals("[粤B12345, 粤B67890, 粤B88888]", plates(cars).toString());

        // Switching to a phone with no cars makes the list come back empty, so the add view
        // appears in its place.
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", "13900000000");
        CarManagesActivity none = Robolectric.buildActivity(CarManagesActivity.class).setup().get();
        waitFor("the add view", () -> none.findViewById(R.id.ll_car_add).getVisibility() == View.VISIBLE);
        none.findViewById(R.id.add_car).performClick();
        waitForStarted(AddCarNoActivity.class);
    }

    @Test
    public void eachRowKeepsItsOwnCarsMarkWhenTheListScrolls() {
        loggedIn();
        // A one-element array lets the anonymous callback count responses, since it can't assign a
        // local variable.
        int[] added = {0};
        for (int i = 0; i < 8; i++) {
            // Plates 粤C12340 to 粤C12347 are added straight through HttpFujica, giving twelve cars,
            // so the list has to scroll and reuse row views.
            HttpFujica.addCar("http://api.carpark.example/v2/Api/App/VehicleCertification", PHONE, "粤C1234" + i,
                    new HttpFujica.StringCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            added[0]++;
                        }
                    });
        }
        // The screen is built only after all eight adds have answered, so it loads all twelve
        // cars.
        waitFor("8 more cars", () -> added[0] == 8);
        CarManagesActivity cars = Robolectric.buildActivity(CarManagesActivity.class).setup().get();
        List<String> plates = plates(cars);
        // Walking from the last row back to the first forces scrolling, so rows are rebound to new
        // positions; a reused row must not keep the previous car's mark.
        for (int i = plates.size() - 1; i >= 0; i--) {
            // Only the two first preset plates are verified; every added one is not.
            boolean verified = plates.get(i).equals("粤B12345") || plates.get(i).equals("粤B67890");
            View row = row(cars, i);
            assertEquals(plates.get(i), verified, ((TextView) row.findViewById(R.id.item_car_authentication)).getCompoundDrawables()[2] != null);
            assertEquals(plates.get(i), verified ? View.GONE : View.VISIBLE, row.findViewById(R.id.item_fl_authentication).getVisibility());
        }
    }

    /** The dialog just opened, once drawn (a tap before that would leave ButterKnife's debounce shut). */
    static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the list and gives its plates. */
    public static List<String> plates(CarManagesActivity cars) {
        // The plate is read from item_car_authentication, the same view that carries the verified
        // icon.
        RecyclerView list = cars.findViewById(R.id.car_manage_listview);
        List<String> plates = new ArrayList<>();
        // ListRows.loaded's result is taken as the row count, so n is fixed once the list has
        // loaded.
        for (int i = 0, n = ListRows.loaded(list); i < n; i++) {
            plates.add(text(ListRows.row(list, i), R.id.item_car_authentication));
        }
        return plates;
    }

    /**
     * Shares the list lookup with plates, so a caller can fetch one row by position.
     */
    public static View row(CarManagesActivity cars, int position) {
        return ListRows.row(cars.findViewById(R.id.car_manage_listview), position);
    }
}
