/*
 * Binds OpenDoorActivity's seek views, the open-door image and the title-bar back icon, and routes
 * their clicks to onButtonOpenDoor and onBacktoMainHome. The clicked views are kept in fields so
 * unbind can remove their listeners. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.jalrovan.fujiparking.ui.activity.door;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.widget.SeekView;

public class OpenDoorActivity_ViewBinding implements Unbinder {

    private OpenDoorActivity target;
    /**
     * Kept only so unbind can clear this view's click listener.
     */
    private View openDoorButtonView;

    private View titlebarLeftButtonView;


    /**
     * Uses the window's decor view as the search root, so the content view must already be set;
     * OpenDoorActivity binds after setContentView.
     */
    public OpenDoorActivity_ViewBinding(OpenDoorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenDoorActivity_ViewBinding(OpenDoorActivity target, View source) {
        this.target = target;

        target.seekViewEnsitivity = Utils.findRequiredViewAsType(source, R.id.seekView_ensitivity, "field 'seekViewEnsitivity'", SeekView.class);
        target.seekViewDistance = Utils.findRequiredViewAsType(source, R.id.seekView_distance, "field 'seekViewDistance'", SeekView.class);
        // findRequiredView fails if imageView20 is missing, and castView then checks that it is an
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.imageView20,
                "field 'button_opendoor' and method 'onButtonOpenDoor'");
        target.button_opendoor = Utils.castView(view, R.id.imageView20,
                "field 'button_opendoor'", ImageView.class);
        openDoorButtonView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
        // This comes on top of the isFastClick check inside checkBluetoothValid.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonOpenDoor();
            }
        });


        View view2 = Utils.findRequiredView(source, R.id.iv_titlebar_left,
                "field 'iv_titlebar_left' and method 'onBacktoMainHome'");
        target.iv_titlebar_left = Utils.castView(view2, R.id.iv_titlebar_left,
                "field 'iv_titlebar_left'", ImageView.class);
        titlebarLeftButtonView = view2;
        // The back-icon click ends in finish() through onBacktoMainHome, after scanning and
        // SensorService are stopped.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBacktoMainHome();
            }
        });
    }

    @Override
    public void unbind() {
        OpenDoorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekViewEnsitivity = null;
        target.seekViewDistance = null;
        target.button_opendoor = null;
        target.iv_titlebar_left = null;

        // Removing the listeners keeps clicks from reaching a target whose bound fields are now
        // null.
        openDoorButtonView.setOnClickListener(null);
        openDoorButtonView = null;

        titlebarLeftButtonView.setOnClickListener(null);
        titlebarLeftButtonView = null;
    }
}
