/*
 * Checks a stored-value card top-up from start to finish. The test goes from the home tab's card
 * button to the second card row, then to the recharge screen. There it expects the card's balance
 * and plate, an amount of 100 after the second preset is picked, a toast and a PayDialog on
 * submit, and a refusal toast once the amount field is emptied.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.card.CardActivity;
import com.jalrovan.fujiparking.widget.PayDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SvaingsRechargeActivityTest extends AppTest {

    @Test
    public void topUpOfAStoredValueCardPicksAnAmountAndAWayToPay() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_card_bag).performClick();
        CardActivity cards = open(CardActivity.class, waitForStarted(CardActivity.class));
        RecyclerView list = cards.findViewById(R.id.card_recyclerview);
        ListRows.loaded(list);
        // Row 1 is the stored-value card, and only its submit button leads to the recharge screen;
        // tapping the row itself opens the card details instead.
        ListRows.row(list, 1).findViewById(R.id.item_card_submit).performClick();

        SvaingsRechargeActivity recharge = open(SvaingsRechargeActivity.class, waitForStarted(SvaingsRechargeActivity.class));
        assertEquals("￥88.5", ((TextView) recharge.findViewById(R.id.savings_balance)).getText().toString());
        assertEquals("粤B55555", ((TextView) recharge.findViewById(R.id.savings_carno)).getText().toString());
        EditText amount = recharge.findViewById(R.id.savings_recharge_et_price);
        ((RadioButton) ((RadioGroup) recharge.findViewById(R.id.savings_recharge_radiogroup)).getChildAt(1)).setChecked(true);
        assertEquals("100", amount.getText().toString());

        recharge.findViewById(R.id.savings_recharge_tv_submit).performClick();
        waitForToast("充值金额为!100");
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        // The pay dialog is closed before the field is cleared, so the second submit runs on the
        // recharge screen alone.
        ShadowDialog.getLatestDialog().dismiss();
        amount.setText("");
        // Idling the main looper runs the tasks queued by the dismissal and the text change, so
        // the next click sees an empty field.
        shadowOf(Looper.getMainLooper()).idle();
        recharge.findViewById(R.id.savings_recharge_tv_submit).performClick();
        waitForToast("充值金额不能为空!");
    }
}
