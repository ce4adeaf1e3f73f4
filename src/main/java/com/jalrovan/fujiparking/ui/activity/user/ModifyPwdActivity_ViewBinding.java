/*
 * ButterKnife binding for ModifyPwdActivity: the constructor finds both password EditTexts and the
 * submit button in a root view and stores them in the activity's package-visible fields. Button
 * clicks are routed to onViewClicked through a debouncing listener. unbind reverses all of this
 * exactly once.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View modifyBtnSubmitView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    // Throws when the id is absent from the layout or the view is of another type.
    target.etModifypassword = Utils.findRequiredViewAsType(source, R.id.et_modifypassword, "field 'etModifypassword'", EditText.class);
    target.etModifyrepassword = Utils.findRequiredViewAsType(source, R.id.et_modifyrepassword, "field 'etModifyrepassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.modify_btn_submit, "field 'settingBtnSubmit' and method 'onViewClicked'");
    target.settingBtnSubmit = Utils.castView(view, R.id.modify_btn_submit, "field 'settingBtnSubmit'", Button.class);
    modifyBtnSubmitView = view;
    // The debouncing listener ignores taps that arrive in quick succession after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind call fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etModifypassword = null;
    target.etModifyrepassword = null;
    target.settingBtnSubmit = null;

    modifyBtnSubmitView.setOnClickListener(null);
    modifyBtnSubmitView = null;
  }
}
