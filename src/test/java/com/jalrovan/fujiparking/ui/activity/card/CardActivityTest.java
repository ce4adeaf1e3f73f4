/*
 * Tests the card list opened from the home tab. There is a monthly card in row 0 and a
 * stored-value card in row 1, each with its own type label, value line and button, and tapping a
 * row opens its details screen. texts joins the text of several views with single spaces, so a
 * whole row can be checked in one string. An account with no cards shows the empty view and hides
 * the list.
 */
package com.jalrovan.fujiparking.ui.activity.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.ListRows;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardActivityTest extends AppTest {

    @Test
    public void myCardsFromTheHomeTabShowEachTypeAndOpenTheirDetails() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_card_bag).performClick();
        CardActivity cards = open(CardActivity.class, waitForStarted(CardActivity.class));
        RecyclerView list = cards.findViewById(R.id.card_recyclerview);
        // The account has exactly two cards.
        assertEquals(2, ListRows.loaded(list));

        View monthly = ListRows.row(list, 0);
        assertEquals("月租车 有效期至 立即续费 粤B12345 福田中心区停车场", texts(monthly, R.id.item_card_type,
                R.id.item_card_timeorbalance, R.id.item_card_submit, R.id.item_card_carno, R.id.item_card_name));
        // The end date varies, so only its yyyy-MM-dd form is checked; it is then reused to build
        // the expected details line.
        String endDate = text(monthly, R.id.item_card_vlue);
        assertTrue(endDate, endDate.matches("\\d{4}-\\d{2}-\\d{2}"));
        View stored = ListRows.row(list, 1);
        assertEquals("储值车 余额 88.5 立即充值 粤B55555 会展中心停车场", texts(stored, R.id.item_card_type,
                R.id.item_card_timeorbalance, R.id.item_card_vlue, R.id.item_card_submit, R.id.item_card_carno, R.id.item_card_name));

        monthly.performClick();
        CardDetailsActivity details = open(CardDetailsActivity.class, waitForStarted(CardDetailsActivity.class));
        // The double space after the colon is checked as part of the exact details text, on top of
        // the single space texts puts between views.
        assertEquals("月租车 有效期至:  " + endDate + " 粤B12345 福田中心区停车场", texts(details.getWindow().getDecorView(),
                R.id.card_details_type, R.id.card_details_tip, R.id.card_details_balanceortime, R.id.card_details_carno,
                R.id.card_details_parkingname));
    }

    @Test
    public void eachCardTypeHasItsOwnLabelsAndButton() {
        loggedIn();
        CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.card_recyclerview);
        ListRows.loaded(list);
        ListRows.row(list, 1).performClick();
        CardDetailsActivity details = open(CardDetailsActivity.class, waitForStarted(CardDetailsActivity.class));
        // The details label for the stored card differs from the list's label, and the test
        // expects each as shown.
        assertEquals("储蓄车 卡内余额:  88.5", texts(details.getWindow().getDecorView(),
                R.id.card_details_type, R.id.card_details_tip, R.id.card_details_balanceortime));
        // The monthly card's renew button is tapped from the still-loaded list; it only shows a
        // toast.
        ListRows.row(list, 0).findViewById(R.id.item_card_submit).performClick();
        waitForToast(" 月租车暂未完成0");

        // With a phone that has no cards, the empty view shows and the list is hidden.
        PropertiesUtils.putValue(USER_FILE, "KEY_USERS_PHONE", "13900000000");
        CardActivity none = Robolectric.buildActivity(CardActivity.class).setup().get();
        waitFor("no cards", () -> none.findViewById(R.id.ll_card).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.card_recyclerview).getVisibility());
    }

    private static String texts(View view, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // No space goes before the first text. If that text is empty, the builder is still
            // empty, so the second text gets no space before it either.
            texts.append(texts.length() == 0 ? "" : " ").append(text(view, id));
        }
        return texts.toString();
    }
}
