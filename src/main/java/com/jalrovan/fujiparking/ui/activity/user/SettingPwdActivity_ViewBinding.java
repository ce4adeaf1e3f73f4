/*
 * Binds SettingPwdActivity's two password inputs and submit button. Submit clicks go to the
 * no-argument onViewClicked, which validates the entries and sends the request. unbind nulls those
 * fields, detaches the listener and throws if called twice.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  private View view2131296844;

  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw IllegalStateException if the layout lacks an id or holds another view type.
   */
  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etUserpassword = Utils.findRequiredViewAsType(source, R.id.et_userpassword, "field 'etUserpassword'", EditText.class);
    target.etUserrepassword = Utils.findRequiredViewAsType(source, R.id.et_userrepassword, "field 'etUserrepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_btn_submit, "field 'settingBtnSubmit' and method 'onViewClicked'");
    target.settingBtnSubmit = Utils.castView(view, R.id.setting_btn_submit, "field 'settingBtnSubmit'", Button.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserpassword = null;
    target.etUserrepassword = null;
    target.settingBtnSubmit = null;

    // view2131296844 still holds the submit view after settingBtnSubmit is nulled, so the listener
    // can be removed through it.
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
  }
}
