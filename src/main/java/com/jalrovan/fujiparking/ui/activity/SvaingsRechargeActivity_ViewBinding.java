/*
 * Looks up the savings-recharge screen's price input, radio group, submit text, balance and
 * car-number views under a root view and stores them in the activity's fields, routing submit
 * clicks to onViewClicked(). unbind() reverses both steps, and the binding can be cleared only
 * once.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class SvaingsRechargeActivity_ViewBinding implements Unbinder {
  private SvaingsRechargeActivity target;

  private View view2131296816;

  /**
   * Uses the window's decor view as the root, so the layout must already be set or the required
   * lookups throw.
   */
  public SvaingsRechargeActivity_ViewBinding(SvaingsRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SvaingsRechargeActivity_ViewBinding(final SvaingsRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.savingsRechargeEtPrice = Utils.findRequiredViewAsType(source, R.id.savings_recharge_et_price, "field 'savingsRechargeEtPrice'", EditText.class);
    target.savingsRechargeRadiogroup = Utils.findRequiredViewAsType(source, R.id.savings_recharge_radiogroup, "field 'savingsRechargeRadiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.savings_recharge_tv_submit, "field 'savingsRechargeTvSubmit' and method 'onViewClicked'");
    target.savingsRechargeTvSubmit = Utils.castView(view, R.id.savings_recharge_tv_submit, "field 'savingsRechargeTvSubmit'", TextView.class);
    // Kept apart from the activity field so unbind can still detach the listener after that field
    // is nulled.
    view2131296816 = view;
    // Clicks that arrive before the listener's posted re-enable step runs are dropped, so rapid
    // repeat taps do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.savingsBalance = Utils.findRequiredViewAsType(source, R.id.savings_balance, "field 'savingsBalance'", TextView.class);
    target.savingsCarno = Utils.findRequiredViewAsType(source, R.id.savings_carno, "field 'savingsCarno'", TextView.class);
  }

  @Override
  public void unbind() {
    SvaingsRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind fails at the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.savingsRechargeEtPrice = null;
    target.savingsRechargeRadiogroup = null;
    target.savingsRechargeTvSubmit = null;
    target.savingsBalance = null;
    target.savingsCarno = null;

    view2131296816.setOnClickListener(null);
    view2131296816 = null;
  }
}
