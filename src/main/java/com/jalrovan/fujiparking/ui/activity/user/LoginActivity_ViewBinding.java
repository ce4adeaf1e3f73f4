/*
 * Connects LoginActivity's seven view fields to views found under a root view. Clicks on the back,
 * eye, forgot, register and submit views all go to onViewClicked through debouncing listeners.
 * Those five views are kept in this object so unbind can remove their listeners after clearing the
 * activity's fields. The two text fields are only looked up and cast, with no handler attached.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * One reference per clickable view, needed only so unbind can detach each listener; the text
   * fields have none.
   */
  private View loginIvBackView;
  private View loginIvCodeView;
  private View loginTvForgetView;
  private View loginTvRegisterView;
  private View loginTvSumbitView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the lookup root to the window's decor view, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout lacks this id; castView then checks the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.login_iv_back, "field 'loginIvBack' and method 'onViewClicked'");
    target.loginIvBack = Utils.castView(view, R.id.login_iv_back, "field 'loginIvBack'", ImageView.class);
    loginIvBackView = view;
    // Each clickable view gets its own debouncing listener, and all five forward to the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The username and password fields are located and cast in one step because they need no click
    // wiring.
    target.loginEtName = Utils.findRequiredViewAsType(source, R.id.login_et_name, "field 'loginEtName'", EditText.class);
    target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
    // The eye icon is bound both as a field, so its drawable can be swapped, and as a click source
    // for the visibility toggle.
    view = Utils.findRequiredView(source, R.id.login_iv_code, "field 'loginIvCode' and method 'onViewClicked'");
    target.loginIvCode = Utils.castView(view, R.id.login_iv_code, "field 'loginIvCode'", ImageView.class);
    loginIvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget, "field 'loginTvForget' and method 'onViewClicked'");
    target.loginTvForget = Utils.castView(view, R.id.login_tv_forget, "field 'loginTvForget'", TextView.class);
    loginTvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_register, "field 'loginTvRegister' and method 'onViewClicked'");
    target.loginTvRegister = Utils.castView(view, R.id.login_tv_register, "field 'loginTvRegister'", TextView.class);
    loginTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_sumbit, "field 'loginTvSumbit' and method 'onViewClicked'");
    target.loginTvSumbit = Utils.castView(view, R.id.login_tv_sumbit, "field 'loginTvSumbit'", TextView.class);
    loginTvSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws here, before any view reference is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity no longer holds the views after
    // unbinding.
    target.loginIvBack = null;
    target.loginEtName = null;
    target.loginEtPassword = null;
    target.loginIvCode = null;
    target.loginTvForget = null;
    target.loginTvRegister = null;
    target.loginTvSumbit = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the stored
    // view is cleared right after.
    loginIvBackView.setOnClickListener(null);
    loginIvBackView = null;
    loginIvCodeView.setOnClickListener(null);
    loginIvCodeView = null;
    loginTvForgetView.setOnClickListener(null);
    loginTvForgetView = null;
    loginTvRegisterView.setOnClickListener(null);
    loginTvRegisterView = null;
    loginTvSumbitView.setOnClickListener(null);
    loginTvSumbitView = null;
  }
}
