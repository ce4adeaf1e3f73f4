/*
 * ButterKnife binding for ModifyPwdCodeActivity: finds the code label, submit button, phone text
 * and code input in a root view and assigns them to the activity's fields. Clicks on the label and
 * the button both call onViewClicked with the clicked view, so the activity can switch on its id.
 * unbind clears all four fields and both listeners, and may run only once.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class ModifyPwdCodeActivity_ViewBinding implements Unbinder {
  private ModifyPwdCodeActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View forgetTvCodeView;

  private View forgetBtnSubmitView;

  public ModifyPwdCodeActivity_ViewBinding(ModifyPwdCodeActivity target) {
    // The decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdCodeActivity_ViewBinding(final ModifyPwdCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_tv_code, "field 'forgetTvCode' and method 'onViewClicked'");
    target.forgetTvCode = Utils.castView(view, R.id.forget_tv_code, "field 'forgetTvCode'", TextView.class);
    forgetTvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view through is what lets the single handler tell the two click sources
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn_submit, "field 'forgetBtnSubmit' and method 'onViewClicked'");
    target.forgetBtnSubmit = Utils.castView(view, R.id.forget_btn_submit, "field 'forgetBtnSubmit'", Button.class);
    forgetBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone is bound as a TextView rather than an EditText; the activity only reads and sets
    // its text.
    target.forgetEtName = Utils.findRequiredViewAsType(source, R.id.forget_et_name, "field 'forgetEtName'", TextView.class);
    target.forgetEtCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'forgetEtCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPwdCodeActivity target = this.target;
    // Calling unbind again throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetTvCode = null;
    target.forgetBtnSubmit = null;
    target.forgetEtName = null;
    target.forgetEtCode = null;

    forgetTvCodeView.setOnClickListener(null);
    forgetTvCodeView = null;
    forgetBtnSubmitView.setOnClickListener(null);
    forgetBtnSubmitView = null;
  }
}
