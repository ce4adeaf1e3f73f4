/*
 * Connects SelectMapDialog's four clickable TextViews. For each id it finds the view in the source
 * view, casts it into the dialog's field, keeps the view and sends its clicks to onViewClicked.
 * unbind reverses all of this, and a second unbind throws because the target has already been
 * cleared.
 */
package com.jalrovan.fujiparking.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class SelectMapDialog_ViewBinding implements Unbinder {
  private SelectMapDialog target;

  private View diaBaiDuView;

  private View diaGouldView;

  private View diaTencentView;

  private View mapDiaCancelView;

  public SelectMapDialog_ViewBinding(SelectMapDialog target) {
    // With no source given, the dialog's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMapDialog_ViewBinding(final SelectMapDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout lacks the id, and the cast fails the same
    // way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.dia_bai_du, "field 'diaTv1' and method 'onViewClicked'");
    target.diaTv1 = Utils.castView(view, R.id.dia_bai_du, "field 'diaTv1'", TextView.class);
    diaBaiDuView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread, so rapid repeat taps trigger once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_gould, "field 'diaTv2' and method 'onViewClicked'");
    target.diaTv2 = Utils.castView(view, R.id.dia_gould, "field 'diaTv2'", TextView.class);
    diaGouldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_tencent, "field 'diaTv3' and method 'onViewClicked'");
    target.diaTv3 = Utils.castView(view, R.id.dia_tencent, "field 'diaTv3'", TextView.class);
    diaTencentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_dia_cancel, "field 'parkingDiaCancel' and method 'onViewClicked'");
    target.parkingDiaCancel = Utils.castView(view, R.id.map_dia_cancel, "field 'parkingDiaCancel'", TextView.class);
    mapDiaCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMapDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail the check above.
    this.target = null;

    target.diaTv1 = null;
    target.diaTv2 = null;
    target.diaTv3 = null;
    target.parkingDiaCancel = null;

    // Removing the listeners means the views no longer reach the dialog through their click
    // callbacks.
    diaBaiDuView.setOnClickListener(null);
    diaBaiDuView = null;
    diaGouldView.setOnClickListener(null);
    diaGouldView = null;
    diaTencentView.setOnClickListener(null);
    diaTencentView = null;
    mapDiaCancelView.setOnClickListener(null);
    mapDiaCancelView = null;
  }
}
