/*
 * Ties the input-tips screen's back button to the activity's onViewClicked through a listener that
 * ignores rapid repeat taps, and detaches it on unbind.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class InputTipsActivity_ViewBinding implements Unbinder {
  private InputTipsActivity target;

  private View mapBackView;

  public InputTipsActivity_ViewBinding(InputTipsActivity target) {
    // Binds against the activity's decor view, covering every view in its window.
    this(target, target.getWindow().getDecorView());
  }

  public InputTipsActivity_ViewBinding(final InputTipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.map_back, "method 'onViewClicked'");
    mapBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mapBackView.setOnClickListener(null);
    mapBackView = null;
  }
}
