/*
 * Bottom-anchored, full-width dialog that lets the user pick one of three parking names and writes
 * the choice into a TextView supplied by the caller. onCreate inflates the layout and binds views
 * through ButterKnife, whose binding routes every click to onViewClicked.
 */
package com.jalrovan.fujiparking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;

public class ParkingDialog extends Dialog {

    TextView parkname;
    TextView diaTv1;
    TextView diaTv2;
    TextView diaTv3;
    TextView parkingDiaCancel;
    private Context mContext;
    private String parkingName;


    public ParkingDialog(Context context, TextView textView) {
        //在构造方法里设置Dialog的样式
        super(context, R.style.map_dialog);
        mContext = context;
        // The caller's TextView receives the picked name; it is not part of the dialog's own
        // layout.
        parkname = textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_parking);
        // Must follow setContentView, since binding looks the views up in the window's content.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9.0f;
        window.setAttributes(lp);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dia_tv1:
                parkingName = diaTv1.getText().toString();
                break;
            case R.id.dia_tv2:
                parkingName = diaTv2.getText().toString();
                break;
            case R.id.dia_tv3:
                parkingName = diaTv3.getText().toString();
                break;
            // Cancel returns early, so parkname keeps its current text.
            case R.id.parking_dia_cancel:
                dismiss();
                return;
        }
        // For example, tapping dia_tv2 showing "B2" copies "B2" into parkname and then closes the
        // dialog.
        parkname.setText(parkingName);
        dismiss();
    }
}
