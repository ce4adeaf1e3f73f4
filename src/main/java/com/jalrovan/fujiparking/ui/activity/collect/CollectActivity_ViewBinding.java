/*
 * Binds CollectActivity's placeholder layout, list and refresh layout to their ids, and clears all
 * three on unbind.
 */
package com.jalrovan.fujiparking.ui.activity.collect;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Uses the window decor view as the search root, so binding has to come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    // The lookups are required: a missing id or a wrong view type throws, with the field name in
    // the error.
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.collectRecyclerview = Utils.findRequiredViewAsType(source, R.id.collect_recyclerview, "field 'collectRecyclerview'", RecyclerView.class);
    target.collectSwpManageOvRefresh = Utils.findRequiredViewAsType(source, R.id.collect_swp_manageOvRefresh, "field 'collectSwpManageOvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCollect = null;
    target.collectRecyclerview = null;
    target.collectSwpManageOvRefresh = null;
  }
}
