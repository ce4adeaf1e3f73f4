/*
 * Connects SiriFragment's fields to an inflated layout. The constructor looks up four required
 * views by id and assigns them to the fragment. It also routes clicks on the submit view to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and it
 * can run only once.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class SiriFragment_ViewBinding implements Unbinder {
    private SiriFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's field is cleared.
     */
    private View siriSubmitView;

    public SiriFragment_ViewBinding(final SiriFragment target, View source) {
        this.target = target;

        target.siriRecyclerview = Utils.findRequiredViewAsType(source, R.id.siri_recyclerview, "field 'siriRecyclerview'", RecyclerView.class);
        // findRequiredView throws if the id is absent from the layout, so a missing submit view
        // fails at bind time.
        View view = Utils.findRequiredView(source, R.id.siri_submit, "field 'siriSubmit' and method 'onViewClicked'");
        target.siriSubmit = Utils.castView(view, R.id.siri_submit, "field 'siriSubmit'", TextView.class);
        siriSubmitView = view;
        // The debouncing listener filters rapid repeat taps, so quick double taps do not start two
        // recognizers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.siriTv = Utils.findRequiredViewAsType(source, R.id.siri_tv, "field 'siriTv'", TextView.class);
        target.siriLlTip = Utils.findRequiredView(source, R.id.siri_ll_tip, "field 'siriLlTip'");
    }

    @Override
    public void unbind() {
        SiriFragment target = this.target;
        // target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.siriRecyclerview = null;
        target.siriSubmit = null;
        target.siriTv = null;
        target.siriLlTip = null;

        siriSubmitView.setOnClickListener(null);
        siriSubmitView = null;
    }
}
