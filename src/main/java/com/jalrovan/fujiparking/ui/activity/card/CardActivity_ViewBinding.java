/*
 * Connects CardActivity's three view fields to views in its layout by resource id and clears them
 * again on unbind.
 */
package com.jalrovan.fujiparking.ui.activity.card;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(CardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // naming the field in the message.
    target.cardRecyclerview = Utils.findRequiredViewAsType(source, R.id.card_recyclerview, "field 'cardRecyclerview'", RecyclerView.class);
    target.cardSwpManageOvRefresh = Utils.findRequiredViewAsType(source, R.id.card_swp_manageOvRefresh, "field 'cardSwpManageOvRefresh'", SwipeRefreshLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRecyclerview = null;
    target.cardSwpManageOvRefresh = null;
    target.llCard = null;
  }
}
