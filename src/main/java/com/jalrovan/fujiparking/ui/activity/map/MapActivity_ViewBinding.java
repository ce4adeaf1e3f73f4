/*
 * Binds MapActivity's views by id into its fields and routes taps on four of them (back, search
 * box, more, locate) to the activity's single onViewClicked(View), passing the tapped view. Every
 * lookup is required, so a layout missing any of these ids fails at bind time with an error naming
 * the field instead of leaving it null. unbind reverses the work: it nulls each assigned field,
 * removes the four listeners, drops its own references, and may run only once.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jalrovan.fujiparking.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; a null value marks a binding that has already
   * been cleared.
   */
  private MapActivity target;

  /**
   * Each of the four saved views lets unbind remove its listener after the activity fields are
   * gone.
   */
  private View mapBackView;

  private View mapEtSearchView;

  private View mapMoreView;

  private View btnLocationView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Binds against the activity's decor view, covering everything in its window.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once, cast into the field, then given a listener; castView fails
    // if the view is not of the stated type.
    view = Utils.findRequiredView(source, R.id.map_back, "field 'mapBack' and method 'onViewClicked'");
    target.mapBack = Utils.castView(view, R.id.map_back, "field 'mapBack'", ImageView.class);
    mapBackView = view;
    // The debouncing listener drops a tap that closely follows a previous one, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field is bound as clickable, so tapping it goes to the same handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.map_et_search, "field 'mapEtSearch' and method 'onViewClicked'");
    target.mapEtSearch = Utils.castView(view, R.id.map_et_search, "field 'mapEtSearch'", EditText.class);
    mapEtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.map_more, "field 'mapMore' and method 'onViewClicked'");
    target.mapMore = Utils.castView(view, R.id.map_more, "field 'mapMore'", TextView.class);
    mapMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", TextView.class);
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapAddress = Utils.findRequiredViewAsType(source, R.id.map_address, "field 'mapAddress'", TextView.class);
    target.mapNoparking = Utils.findRequiredViewAsType(source, R.id.map_noparking, "field 'mapNoparking'", TextView.class);
    target.mapMagicIndicator = Utils.findRequiredViewAsType(source, R.id.map_magic_indicator, "field 'mapMagicIndicator'", MagicIndicator.class);
    target.mapViewPager = Utils.findRequiredViewAsType(source, R.id.map_view_pager, "field 'mapViewPager'", ViewPager.class);
    target.fraBottomSheet = Utils.findRequiredViewAsType(source, R.id.fra_bottom_sheet, "field 'fraBottomSheet'", LinearLayout.class);
    target.bottomSheetCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_coordinatorLayout, "field 'bottomSheetCoordinatorLayout'", CoordinatorLayout.class);
    // mapBottomItem is kept as a plain View and is not cast to any widget type.
    target.mapBottomItem = Utils.findRequiredView(source, R.id.map_bottom_item, "field 'mapBottomItem'");
    target.item_map_address = Utils.findRequiredViewAsType(source, R.id.item_map_address, "field 'item_map_address'", TextView.class);
    target.item_map_isonlinepay = Utils.findRequiredViewAsType(source, R.id.item_map_isonlinepay, "field 'item_map_isonlinepay'", TextView.class);
    target.item_map_distance = Utils.findRequiredViewAsType(source, R.id.item_map_distance, "field 'item_map_distance'", TextView.class);
    target.item_map_number = Utils.findRequiredViewAsType(source, R.id.item_map_number, "field 'item_map_number'", TextView.class);
    target.item_map_price = Utils.findRequiredViewAsType(source, R.id.item_map_price, "field 'item_map_price'", TextView.class);
    target.item_map_nav = Utils.findRequiredViewAsType(source, R.id.item_map_nav, "field 'item_map_nav'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared so the following steps can still
    // reach the activity.
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this class assigned, so the activity holds no views after unbinding.
    target.mapBack = null;
    target.mapEtSearch = null;
    target.mMapView = null;
    target.mapMore = null;
    target.btnLocation = null;
    target.mapAddress = null;
    target.mapNoparking = null;
    target.mapMagicIndicator = null;
    target.mapViewPager = null;
    target.fraBottomSheet = null;
    target.bottomSheetCoordinatorLayout = null;
    target.mapBottomItem = null;
    target.item_map_address = null;
    target.item_map_isonlinepay = null;
    target.item_map_distance = null;
    target.item_map_number = null;
    target.item_map_price = null;
    target.item_map_nav = null;

    // Listeners are removed through the saved views, which are no longer reachable through the
    // activity's fields.
    mapBackView.setOnClickListener(null);
    mapBackView = null;
    mapEtSearchView.setOnClickListener(null);
    mapEtSearchView = null;
    mapMoreView.setOnClickListener(null);
    mapMoreView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
  }
}
