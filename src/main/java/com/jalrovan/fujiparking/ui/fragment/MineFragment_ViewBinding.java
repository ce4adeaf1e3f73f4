/*
 * Connects MineFragment to its inflated fragment_mine view tree. The constructor looks up each id
 * in source, casts it to the field's declared type and stores it on the target. For every
 * clickable id it also attaches a DebouncingOnClickListener that forwards the tapped view to
 * target.onViewClicked. Each clickable view is kept in its own field so unbind can detach its
 * listener later. unbind nulls every target field and listener and works only once. MineFragment
 * gets an instance of this class from ButterKnife.bind in initViews and calls unbind in
 * onDestroyView.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a null value marks the
   * bindings as cleared.
   */
  private MineFragment target;

  /**
   * These fields keep the views that received listeners. unbind nulls the target's fields first
   * and still needs these references afterwards to remove the listeners.
   */
  private View myMessageClickView;
  private View myHeadClickView;
  private View myNameClickView;
  private View myEditClickView;
  private View myNumberClickView;
  private View myBalanceClickView;
  private View myCardClickView;
  private View myCouponClickView;
  private View myRlParkbillClickView;
  private View myRlCarmanageClickView;
  private View myRlPayClickView;
  private View myRlDoorClickView;
  private View myRlSystemClickView;
  private View myRlFeedbackClickView;
  private View myRlShareClickView;
  private View myRlQrClickView;

  /**
   * source is the root view inflated in initViews. findRequiredView throws when an id is missing,
   * with the quoted text naming the field and method, so a layout that drops an id fails at bind
   * time rather than on first use.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; it holds each view only long enough to cast it, store it
    // and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
    target.myMessage = Utils.castView(view, R.id.my_message, "field 'myMessage'", ImageView.class);
    myMessageClickView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The same steps repeat for each clickable id: find the view, cast it to the field's declared
    // type, remember it, then attach a forwarding listener. castView throws if the layout holds
    // another type, so my_head must be a CircleImageView and my_edit a RadioButton.
    view = Utils.findRequiredView(source, R.id.my_head, "field 'myHead' and method 'onViewClicked'");
    target.myHead = Utils.castView(view, R.id.my_head, "field 'myHead'", CircleImageView.class);
    myHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_name, "field 'myName' and method 'onViewClicked'");
    target.myName = Utils.castView(view, R.id.my_name, "field 'myName'", TextView.class);
    myNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_edit, "field 'myEdit' and method 'onViewClicked'");
    target.myEdit = Utils.castView(view, R.id.my_edit, "field 'myEdit'", RadioButton.class);
    myEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_number, "field 'myNumber' and method 'onViewClicked'");
    target.myNumber = Utils.castView(view, R.id.my_number, "field 'myNumber'", TextView.class);
    myNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_balance, "field 'myBalance' and method 'onViewClicked'");
    target.myBalance = Utils.castView(view, R.id.my_balance, "field 'myBalance'", TextView.class);
    myBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card, "field 'myCard' and method 'onViewClicked'");
    target.myCard = Utils.castView(view, R.id.my_card, "field 'myCard'", TextView.class);
    myCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon, "field 'myCoupon' and method 'onViewClicked'");
    target.myCoupon = Utils.castView(view, R.id.my_coupon, "field 'myCoupon'", TextView.class);
    myCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference here.
    target.myLayoutNumber = Utils.findRequiredViewAsType(source, R.id.my_layout_number, "field 'myLayoutNumber'", LinearLayout.class);
    target.myParkbill = Utils.findRequiredViewAsType(source, R.id.my_parkbill, "field 'myParkbill'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_parkbill, "field 'myRlParkbill' and method 'onViewClicked'");
    target.myRlParkbill = Utils.castView(view, R.id.my_rl_parkbill, "field 'myRlParkbill'", RelativeLayout.class);
    myRlParkbillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myParkbill1 = Utils.findRequiredViewAsType(source, R.id.my_parkbill1, "field 'myParkbill1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_carmanage, "field 'myRlCarmanage' and method 'onViewClicked'");
    target.myRlCarmanage = Utils.castView(view, R.id.my_rl_carmanage, "field 'myRlCarmanage'", RelativeLayout.class);
    myRlCarmanageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable fields are assigned between clickable ones in the same order the fields appear
    // in MineFragment; the order has no effect on the result.
    target.myParkbill2 = Utils.findRequiredViewAsType(source, R.id.my_parkbill2, "field 'myParkbill2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_pay, "field 'myRlPay' and method 'onViewClicked'");
    target.myRlPay = Utils.castView(view, R.id.my_rl_pay, "field 'myRlPay'", RelativeLayout.class);
    myRlPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_door, "field 'myRlDoor' and method 'onViewClicked'");
    target.myRlDoor = Utils.castView(view, R.id.my_rl_door, "field 'myRlDoor'", RelativeLayout.class);
    myRlDoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myParkbill4 = Utils.findRequiredViewAsType(source, R.id.my_parkbill4, "field 'myParkbill4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_system, "field 'myRlSystem' and method 'onViewClicked'");
    target.myRlSystem = Utils.castView(view, R.id.my_rl_system, "field 'myRlSystem'", RelativeLayout.class);
    myRlSystemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myParkbill5 = Utils.findRequiredViewAsType(source, R.id.my_parkbill5, "field 'myParkbill5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_feedback, "field 'myRlFeedback' and method 'onViewClicked'");
    target.myRlFeedback = Utils.castView(view, R.id.my_rl_feedback, "field 'myRlFeedback'", RelativeLayout.class);
    myRlFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myParkbill6 = Utils.findRequiredViewAsType(source, R.id.my_parkbill6, "field 'myParkbill6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_share, "field 'myRlShare' and method 'onViewClicked'");
    target.myRlShare = Utils.castView(view, R.id.my_rl_share, "field 'myRlShare'", RelativeLayout.class);
    myRlShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // doorguide is bound without a listener because it serves only as the highlight target in
    // showGuide4.
    target.doorguide = Utils.findRequiredViewAsType(source, R.id.doorguide, "field 'doorguide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_rl_qr, "field 'myRlQr' and method 'onViewClicked'");
    target.myRlQr = Utils.castView(view, R.id.my_rl_qr, "field 'myRlQr'", RelativeLayout.class);
    myRlQrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once, after the fragment's view is destroyed; the target's view fields are
   * unusable from then on.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means even a call that re-enters unbind trips the guard
    // above.
    this.target = null;

    // Nulling the view fields lets the destroyed view tree be collected while the fragment object
    // itself lives on.
    target.myMessage = null;
    target.myHead = null;
    target.myName = null;
    target.myEdit = null;
    target.myNumber = null;
    target.myBalance = null;
    target.myCard = null;
    target.myCoupon = null;
    target.myLayoutNumber = null;
    target.myParkbill = null;
    target.myRlParkbill = null;
    target.myParkbill1 = null;
    target.myRlCarmanage = null;
    target.myParkbill2 = null;
    target.myRlPay = null;
    target.myRlDoor = null;
    target.myParkbill4 = null;
    target.myRlSystem = null;
    target.myParkbill5 = null;
    target.myRlFeedback = null;
    target.myParkbill6 = null;
    target.myRlShare = null;
    target.doorguide = null;
    target.myRlQr = null;

    // Removing each listener drops the anonymous listener object, which captures target, from a
    // view that may outlive this binding.
    myMessageClickView.setOnClickListener(null);
    myMessageClickView = null;
    myHeadClickView.setOnClickListener(null);
    myHeadClickView = null;
    myNameClickView.setOnClickListener(null);
    myNameClickView = null;
    myEditClickView.setOnClickListener(null);
    myEditClickView = null;
    myNumberClickView.setOnClickListener(null);
    myNumberClickView = null;
    myBalanceClickView.setOnClickListener(null);
    myBalanceClickView = null;
    myCardClickView.setOnClickListener(null);
    myCardClickView = null;
    myCouponClickView.setOnClickListener(null);
    myCouponClickView = null;
    myRlParkbillClickView.setOnClickListener(null);
    myRlParkbillClickView = null;
    myRlCarmanageClickView.setOnClickListener(null);
    myRlCarmanageClickView = null;
    myRlPayClickView.setOnClickListener(null);
    myRlPayClickView = null;
    myRlDoorClickView.setOnClickListener(null);
    myRlDoorClickView = null;
    myRlSystemClickView.setOnClickListener(null);
    myRlSystemClickView = null;
    myRlFeedbackClickView.setOnClickListener(null);
    myRlFeedbackClickView = null;
    myRlShareClickView.setOnClickListener(null);
    myRlShareClickView = null;
    myRlQrClickView.setOnClickListener(null);
    myRlQrClickView = null;
  }
}
