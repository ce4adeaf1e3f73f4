/*
 * ButterKnife binder for UpdateNameDialog. The constructor finds the name field and both buttons
 * in the dialog's view tree and routes each button's clicks to onViewClicked. unbind clears the
 * field and both listeners again.
 */
package com.jalrovan.fujiparking.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class UpdateNameDialog_ViewBinding implements Unbinder {
  private UpdateNameDialog target;

  private View tvCancel;
  private View tvConfirm;

  public UpdateNameDialog_ViewBinding(UpdateNameDialog target) {
    // Uses the window's decor view, so the content view must already be set, as
    // UpdateNameDialog.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNameDialog_ViewBinding(final UpdateNameDialog target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps confirm from firing twice
    // on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNameDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
