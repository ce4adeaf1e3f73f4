/*
 * Binds CarManagesActivity's six views into its fields and connects the three clickable ones, the
 * add button and the two header icons, to onViewClicked. The list, the refresh layout and the
 * empty-state layout are bound as fields only, and the activity sets up how they behave. unbind
 * clears all six fields and the three listeners, and it may be called only once.
 */
package com.jalrovan.fujiparking.ui.activity.addcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class CarManagesActivity_ViewBinding implements Unbinder {
  private CarManagesActivity target;

  /**
   * Only the clickable views are kept here, so unbind can detach their listeners.
   */
  private View addCarClick;
  private View ivCarmanagesLeftClick;
  private View ivCarmanagesRightClick;

  @UiThread
  public CarManagesActivity_ViewBinding(CarManagesActivity target) {
    // The lookup root is the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManagesActivity_ViewBinding(final CarManagesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_car, "field 'addCar' and method 'onViewClicked'");
    target.addCar = Utils.castView(view, R.id.add_car, "field 'addCar'", Button.class);
    addCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are field-only bindings. A missing id or a wrong type throws during
    // construction, before the header icons below are wired.
    target.llCarAdd = Utils.findRequiredViewAsType(source, R.id.ll_car_add, "field 'llCarAdd'", LinearLayout.class);
    target.carManageListview = Utils.findRequiredViewAsType(source, R.id.car_manage_listview, "field 'carManageListview'", RecyclerView.class);
    target.swpManageOvRefresh = Utils.findRequiredViewAsType(source, R.id.swp_manageOvRefresh, "field 'swpManageOvRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_carmanages_left, "field 'ivCarmanagesLeft' and method 'onViewClicked'");
    target.ivCarmanagesLeft = Utils.castView(view, R.id.iv_carmanages_left, "field 'ivCarmanagesLeft'", ImageView.class);
    ivCarmanagesLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carmanages_right, "field 'ivCarmanagesRight' and method 'onViewClicked'");
    target.ivCarmanagesRight = Utils.castView(view, R.id.iv_carmanages_right, "field 'ivCarmanagesRight'", ImageView.class);
    ivCarmanagesRightClick = view;
    // The right icon and the add button both open AddCarNoActivity through the same onViewClicked
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManagesActivity target = this.target;
    // Guards against a double unbind. target is cleared before the fields, so a repeat call trips
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCar = null;
    target.llCarAdd = null;
    target.carManageListview = null;
    target.swpManageOvRefresh = null;
    target.ivCarmanagesLeft = null;
    target.ivCarmanagesRight = null;

    addCarClick.setOnClickListener(null);
    addCarClick = null;
    ivCarmanagesLeftClick.setOnClickListener(null);
    ivCarmanagesLeftClick = null;
    ivCarmanagesRightClick.setOnClickListener(null);
    ivCarmanagesRightClick = null;
  }
}
