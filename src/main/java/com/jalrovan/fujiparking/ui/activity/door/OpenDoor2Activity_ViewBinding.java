/*
 * Connects OpenDoor2Activity's two SeekView fields to their layout views and clears them on
 * unbind. The one-argument constructor searches the window's decor view. unbind works only once:
 * it nulls target, so a second call throws IllegalStateException.
 */
package com.jalrovan.fujiparking.ui.activity.door;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.widget.SeekView;

public class OpenDoor2Activity_ViewBinding implements Unbinder {

    private OpenDoor2Activity target;

    public OpenDoor2Activity_ViewBinding(OpenDoor2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenDoor2Activity_ViewBinding(OpenDoor2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // is not a SeekView.
        target.seekViewEnsitivity = Utils.findRequiredViewAsType(source, R.id.seekView_ensitivity, "field 'seekViewEnsitivity'", SeekView.class);
        target.seekViewDistance = Utils.findRequiredViewAsType(source, R.id.seekView_distance, "field 'seekViewDistance'", SeekView.class);
    }

    @Override
    public void unbind() {
        OpenDoor2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekViewEnsitivity = null;
        target.seekViewDistance = null;
    }
}
