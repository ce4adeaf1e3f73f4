/*
 * Wires a MsgDialog's views to its fields and its two buttons to its click handler, then undoes
 * that wiring on request. The constructor looks up each view by id under a root view and stores it
 * in the dialog's package-visible fields. It also keeps its own reference to every clickable view
 * so unbind can later remove the listeners. unbind may run only once; a second call throws.
 */
package com.jalrovan.fujiparking.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class MsgDialog_ViewBinding implements Unbinder {
    private MsgDialog target;

    private View viewBtnCancel;
    private View viewBtnConfirm;

    /**
     * Searches from the decor view of the dialog's window, so the dialog's content view must
     * already be set, or the required lookups throw.
     */
    public MsgDialog_ViewBinding(MsgDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MsgDialog_ViewBinding(final MsgDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMag = Utils.findRequiredViewAsType(source, R.id.tv_mag, "field 'tvMag'", TextView.class);
        // Cancel and confirm both call the same onViewClicked, which has to tell them apart by the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    }

    @Override
    public void unbind() {
        MsgDialog target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMag = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.ivLine = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
