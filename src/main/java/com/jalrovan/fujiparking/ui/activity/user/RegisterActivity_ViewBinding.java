/*
 * Connects a RegisterActivity to its layout through Butter Knife. The constructor finds the
 * username, code and password inputs, the code text and image, the agreement checkbox and text,
 * the submit button and one more clickable view. It stores them in the activity's fields and gives
 * each of the six clickable views a listener that forwards to the activity's onViewClicked(View).
 * Those six views are also kept in this binding's own fields. unbind may run only once: it clears
 * the target, nulls the activity's fields and detaches each listener through the kept views.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

/**
 * target is non-null from construction until unbind, so a null target means the bindings are
 * already cleared.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of the six view fields keeps one clickable view so unbind can still reach it after the
   * activity's fields are nulled.
   */
  private View view2131296792;

  private View view2131296787;

  private View view2131296786;

  private View view2131296793;

  private View view2131296794;

  private View view2131296788;

  /**
   * Searches the window's decor view, so it only works after setContentView has filled the window,
   * as in the activities that call ButterKnife.bind after setContentView.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw IllegalStateException, naming the quoted field or method,
   * when an id is missing from source or the view has another type. Binding stops at that point
   * with earlier fields already set.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view so one lookup serves both the cast into the activity
    // field and the listener.
    View view;
    target.registerEtUsername = Utils.findRequiredViewAsType(source, R.id.register_et_username, "field 'registerEtUsername'", EditText.class);
    target.registerEtCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'registerEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_code, "field 'registerTvCode' and method 'onViewClicked'");
    target.registerTvCode = Utils.castView(view, R.id.register_tv_code, "field 'registerTvCode'", TextView.class);
    view2131296793 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches onViewClicked once. The clicked
    // View is passed on so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEtPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'registerEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn_code, "field 'registerBtnCode' and method 'onViewClicked'");
    target.registerBtnCode = Utils.castView(view, R.id.register_btn_code, "field 'registerBtnCode'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_checkbox_agreement, "field 'registerCheckboxAgreement' and method 'onViewClicked'");
    target.registerCheckboxAgreement = Utils.castView(view, R.id.register_checkbox_agreement, "field 'registerCheckboxAgreement'", CheckBox.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_agreement, "field 'registerTvAgreement' and method 'onViewClicked'");
    target.registerTvAgreement = Utils.castView(view, R.id.register_tv_agreement, "field 'registerTvAgreement'", TextView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn_submit, "field 'registerBtnSubmit' and method 'onViewClicked'");
    target.registerBtnSubmit = Utils.castView(view, R.id.register_btn_submit, "field 'registerBtnSubmit'", Button.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register_tv_yinsi is bound only for its click and has no activity field, which is why unbind
    // nulls eight activity fields but detaches six listeners.
    view = Utils.findRequiredView(source, R.id.register_tv_yinsi, "method 'onViewClicked'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerEtUsername = null;
    target.registerEtCode = null;
    target.registerTvCode = null;
    target.registerEtPassword = null;
    target.registerBtnCode = null;
    target.registerCheckboxAgreement = null;
    target.registerTvAgreement = null;
    target.registerBtnSubmit = null;

    // Listeners are removed through the kept view references, because the activity's fields
    // pointing at these views were just set to null.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
