/*
 * Connects ParkingDialog's three choice views and its cancel view to the dialog's fields, routes
 * each one's clicks to onViewClicked, and unbind reverses this. Every lookup is required: a
 * missing id, or a view that is not a TextView, throws during binding with the quoted field
 * description in the message. The parkname field is not touched here because the dialog receives
 * it through its constructor.
 */
package com.jalrovan.fujiparking.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class ParkingDialog_ViewBinding implements Unbinder {
    private ParkingDialog target;

    private View viewDiaTv1;
    private View viewDiaTv2;
    private View viewDiaTv3;
    private View viewParkingDiaCancel;

    /**
     * Uses the decor view of the dialog's window as root, so the layout must be set before this
     * runs, as ParkingDialog.onCreate does.
     */
    public ParkingDialog_ViewBinding(ParkingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ParkingDialog_ViewBinding(final ParkingDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dia_tv1, "field 'diaTv1' and method 'onViewClicked'");
        target.diaTv1 = Utils.castView(view, R.id.dia_tv1, "field 'diaTv1'", TextView.class);
        viewDiaTv1 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
        // runs, which blocks a rapid second tap on any bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dia_tv2, "field 'diaTv2' and method 'onViewClicked'");
        target.diaTv2 = Utils.castView(view, R.id.dia_tv2, "field 'diaTv2'", TextView.class);
        viewDiaTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dia_tv3, "field 'diaTv3' and method 'onViewClicked'");
        target.diaTv3 = Utils.castView(view, R.id.dia_tv3, "field 'diaTv3'", TextView.class);
        viewDiaTv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.parking_dia_cancel, "field 'parkingDiaCancel' and method 'onViewClicked'");
        target.parkingDiaCancel = Utils.castView(view, R.id.parking_dia_cancel, "field 'parkingDiaCancel'", TextView.class);
        viewParkingDiaCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ParkingDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.diaTv1 = null;
        target.diaTv2 = null;
        target.diaTv3 = null;
        target.parkingDiaCancel = null;

        // Listeners are removed so the views no longer hold the anonymous listeners that reference
        // the dialog.
        viewDiaTv1.setOnClickListener(null);
        viewDiaTv1 = null;
        viewDiaTv2.setOnClickListener(null);
        viewDiaTv2 = null;
        viewDiaTv3.setOnClickListener(null);
        viewDiaTv3 = null;
        viewParkingDiaCancel.setOnClickListener(null);
        viewParkingDiaCancel = null;
    }
}
