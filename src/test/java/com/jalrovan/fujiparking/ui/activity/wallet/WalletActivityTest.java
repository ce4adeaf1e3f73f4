/*
 * Tests a wallet top-up reached from the mine tab. An empty amount is refused before any dialog
 * appears. Picking a preset fills the amount and gives only that preset the pressed background. A
 * typed amount and the WeChat channel then bring up the payment dialog.
 */
package com.jalrovan.fujiparking.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.widget.PayDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletActivityTest extends AppTest {

    @Test
    public void aTopUpFromTheMineTabPicksAnAmountAndAChannelThenOffersThePayment() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        main.findViewById(R.id.my_balance).performClick();
        WalletActivity wallet = open(WalletActivity.class, waitForStarted(WalletActivity.class));
        EditText amount = wallet.findViewById(R.id.wallet_et_price);

        // With no amount there is only a toast and no dialog at all.
        tap(wallet, R.id.wallet_submit);
        waitForToast("充值金额不能为空!");
        assertNull(ShadowDialog.getLatestDialog());

        tap(wallet, R.id.wallet_tv_200);
        assertEquals("200", amount.getText().toString());
        // The chosen preset gets the pressed background; choosing 500 next puts the 200 tile back
        // to normal.
        assertEquals(R.drawable.ic_wallet_roundrect_pressed,
                shadowOf(wallet.findViewById(R.id.wallet_tv_200).getBackground()).getCreatedFromResId());
        tap(wallet, R.id.wallet_tv_500);
        assertEquals("500", amount.getText().toString());
        assertEquals(R.drawable.ic_wallet_roundrect_normal,
                shadowOf(wallet.findViewById(R.id.wallet_tv_200).getBackground()).getCreatedFromResId());
        // A typed amount replaces the preset; 66 matches no preset tile.
        amount.setText("66");

        // Choosing WeChat shows only its selection marker, and the other two channels' markers are
        // GONE.
        tap(wallet, R.id.wallet_fl_weixin);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.wallet_weixin_pay).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.wallet_alibab_pay).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.wallet_union_pay).getVisibility());
        tap(wallet, R.id.wallet_submit);
        // Submitting with an amount and a channel opens a PayDialog instead of paying straight
        // away.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A tap, then the looper runs as after any real tap. */
    private static void tap(WalletActivity wallet, int id) {
        click(wallet.findViewById(id));
    }
}
