/*
 * Wires CardDetailsActivity's five TextView fields to their layout ids when bound and sets them
 * back to null on unbind, so the activity must not touch them after unbinding.
 */
package com.jalrovan.fujiparking.ui.activity.card;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class CardDetailsActivity_ViewBinding implements Unbinder {
  private CardDetailsActivity target;

  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
    // The one-argument form searches from the window's decor view, which holds the layout set by
    // setContentView; binding before that would find no views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all five ids as TextViews or binding
    // throws with the field name in its message.
    target.cardDetailsType = Utils.findRequiredViewAsType(source, R.id.card_details_type, "field 'cardDetailsType'", TextView.class);
    target.cardDetailsCarno = Utils.findRequiredViewAsType(source, R.id.card_details_carno, "field 'cardDetailsCarno'", TextView.class);
    target.cardDetailsParkingname = Utils.findRequiredViewAsType(source, R.id.card_details_parkingname, "field 'cardDetailsParkingname'", TextView.class);
    target.cardDetailsTip = Utils.findRequiredViewAsType(source, R.id.card_details_tip, "field 'cardDetailsTip'", TextView.class);
    target.cardDetailsBalanceortime = Utils.findRequiredViewAsType(source, R.id.card_details_balanceortime, "field 'cardDetailsBalanceortime'", TextView.class);
  }

  @Override
  public void unbind() {
    CardDetailsActivity target = this.target;
    // Only the first unbind succeeds; target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardDetailsType = null;
    target.cardDetailsCarno = null;
    target.cardDetailsParkingname = null;
    target.cardDetailsTip = null;
    target.cardDetailsBalanceortime = null;
  }
}
