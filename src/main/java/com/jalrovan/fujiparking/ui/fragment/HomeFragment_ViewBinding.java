/*
 * Binds the views of HomeFragment's layout to the fragment's fields and wires their clicks, using
 * Butter Knife's helpers. The constructor finds each view by resource id in the given root, casts
 * it to its field type and stores it on the fragment. Twelve of the views also get a debounced
 * click listener that forwards to the fragment's single onViewClicked method. Each clickable view
 * is also kept in a private field of this binder, so unbind can detach its listener after it has
 * nulled the fragment's fields. unbind works once; a second call throws.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * This and the following eleven View fields hold the clickable views so unbind can still reach
   * them to remove their listeners after it has cleared the fragment's own fields.
   */
  private View homeIvScanClickView;

  private View homeEtSearchClickView;

  private View homeIvMessageClickView;

  private View homeParkingPayClickView;

  private View homeFindParkingClickView;

  private View homeSystemWindowClickView;

  private View homeCollectClickView;

  private View homeInstructionsClickView;

  private View homeCardBagClickView;

  private View homeCouponClickView;

  private View homeMoreClickView;

  private View homeWalletClickView;

  /**
   * source must be the root that contains every id used below. The first id that is missing or has
   * the wrong widget type makes the helpers throw, so binding stops part way and the fields
   * assigned before it stay set.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message raised when the id cannot be found
    // in source.
    view = Utils.findRequiredView(source, R.id.home_iv_scan, "field 'homeIvScan' and method 'onViewClicked'");
    // castView checks the found view against ImageView and reports a mismatch with a descriptive
    // error rather than a bare ClassCastException.
    target.homeIvScan = Utils.castView(view, R.id.home_iv_scan, "field 'homeIvScan'", ImageView.class);
    homeIvScanClickView = view;
    // Each listener passes the clicked view itself, so onViewClicked has to tell the twelve
    // sources apart from p0, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_et_search, "field 'homeEtSearch' and method 'onViewClicked'");
    // The search box is an EditText, yet it is wired to the same click handler as the image views.
    target.homeEtSearch = Utils.castView(view, R.id.home_et_search, "field 'homeEtSearch'", EditText.class);
    homeEtSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_message, "field 'homeIvMessage' and method 'onViewClicked'");
    target.homeIvMessage = Utils.castView(view, R.id.home_iv_message, "field 'homeIvMessage'", ImageView.class);
    homeIvMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_parking_pay, "field 'homeParkingPay' and method 'onViewClicked'");
    target.homeParkingPay = Utils.castView(view, R.id.home_parking_pay, "field 'homeParkingPay'", ImageView.class);
    homeParkingPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageView2 and viewPager are found and cast in one step. They get no listener and so have no
    // ClickView field.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_find_parking, "field 'homeFindParking' and method 'onViewClicked'");
    target.homeFindParking = Utils.castView(view, R.id.home_find_parking, "field 'homeFindParking'", ImageView.class);
    homeFindParkingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_system_window, "field 'homeSystemWindow' and method 'onViewClicked'");
    target.homeSystemWindow = Utils.castView(view, R.id.home_system_window, "field 'homeSystemWindow'", ImageView.class);
    homeSystemWindowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_collect, "field 'homeCollect' and method 'onViewClicked'");
    target.homeCollect = Utils.castView(view, R.id.home_collect, "field 'homeCollect'", ImageView.class);
    homeCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_instructions, "field 'homeInstructions' and method 'onViewClicked'");
    target.homeInstructions = Utils.castView(view, R.id.home_instructions, "field 'homeInstructions'", ImageView.class);
    homeInstructionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_card_bag, "field 'homeCardBag' and method 'onViewClicked'");
    target.homeCardBag = Utils.castView(view, R.id.home_card_bag, "field 'homeCardBag'", ImageView.class);
    homeCardBagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_coupon, "field 'homeCoupon' and method 'onViewClicked'");
    target.homeCoupon = Utils.castView(view, R.id.home_coupon, "field 'homeCoupon'", ImageView.class);
    homeCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_more, "field 'homeMore' and method 'onViewClicked'");
    target.homeMore = Utils.castView(view, R.id.home_more, "field 'homeMore'", ImageView.class);
    homeMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_wallet, "field 'homeWallet' and method 'onViewClicked'");
    target.homeWallet = Utils.castView(view, R.id.home_wallet, "field 'homeWallet'", ImageView.class);
    homeWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, so a missing id anywhere earlier in the constructor leaves this field unset.
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
  }

  /**
   * Releases everything the constructor set. It may be called at most once per binder.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from calling
    // setOnClickListener on ClickView fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment instance lives on.
    target.homeIvScan = null;
    target.homeEtSearch = null;
    target.homeIvMessage = null;
    target.homeParkingPay = null;
    target.imageView2 = null;
    target.viewPager = null;
    target.homeFindParking = null;
    target.homeSystemWindow = null;
    target.homeCollect = null;
    target.homeInstructions = null;
    target.homeCardBag = null;
    target.homeCoupon = null;
    target.homeMore = null;
    target.homeWallet = null;
    target.magicIndicator1 = null;

    // Each listener is an anonymous class that holds the final target, so a view that kept it
    // would keep the fragment reachable. The listener is removed before the stored view is
    // dropped.
    homeIvScanClickView.setOnClickListener(null);
    homeIvScanClickView = null;
    homeEtSearchClickView.setOnClickListener(null);
    homeEtSearchClickView = null;
    homeIvMessageClickView.setOnClickListener(null);
    homeIvMessageClickView = null;
    homeParkingPayClickView.setOnClickListener(null);
    homeParkingPayClickView = null;
    homeFindParkingClickView.setOnClickListener(null);
    homeFindParkingClickView = null;
    homeSystemWindowClickView.setOnClickListener(null);
    homeSystemWindowClickView = null;
    homeCollectClickView.setOnClickListener(null);
    homeCollectClickView = null;
    homeInstructionsClickView.setOnClickListener(null);
    homeInstructionsClickView = null;
    homeCardBagClickView.setOnClickListener(null);
    homeCardBagClickView = null;
    homeCouponClickView.setOnClickListener(null);
    homeCouponClickView = null;
    homeMoreClickView.setOnClickListener(null);
    homeMoreClickView = null;
    homeWalletClickView.setOnClickListener(null);
    homeWalletClickView = null;
  }
}
