/*
 * Wires the visitor QR-code screen's views into its activity and routes their clicks. The
 * constructor looks up each required view under a root view, stores references in the activity's
 * fields, and attaches debounced click listeners; unbind reverses all of this. The constructor
 * must run after the layout is set, and unbind may run only once after it.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class VisitorQRCodeActivity_ViewBinding implements Unbinder {
  private VisitorQRCodeActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners. The QQ and Wei icons get
   * no activity field, only a listener.
   */
  private View ivPhotoClick;
  private View ivQqClick;
  private View ivWeiClick;

  @UiThread
  public VisitorQRCodeActivity_ViewBinding(VisitorQRCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorQRCodeActivity_ViewBinding(final VisitorQRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Both share icons call the same onClick with the tapped view, so the activity must tell them
    // apart by the view's id.
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    ivQqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wei, "method 'onClick'");
    ivWeiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorQRCodeActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvCode = null;

    ivPhotoClick.setOnClickListener(null);
    ivPhotoClick = null;
    ivQqClick.setOnClickListener(null);
    ivQqClick = null;
    ivWeiClick.setOnClickListener(null);
    ivWeiClick = null;
  }
}
