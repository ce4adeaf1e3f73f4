/*
 * Finds each view by id and assigns it to CarVerifiedActivity's fields. It attaches debounced
 * click listeners to the photo button and the submit view, and both call onViewClicked, which
 * branches on the view id. The two clickable views are also kept here, so unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class CarVerifiedActivity_ViewBinding implements Unbinder {
  private CarVerifiedActivity target;

  /**
   * Kept only so unbind can detach the photo button's listener.
   */
  private View view2131296977;

  private View view2131296982;

  public CarVerifiedActivity_ViewBinding(CarVerifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarVerifiedActivity_ViewBinding(final CarVerifiedActivity target, View source) {
    this.target = target;

    View view;
    target.verifiedPictures = Utils.findRequiredViewAsType(source, R.id.verified_pictures, "field 'verifiedPictures'", ImageView.class);
    // findRequiredView and then castView are used instead of one call, because the raw view is
    // also needed to set the listener.
    view = Utils.findRequiredView(source, R.id.verified_Photo_btn, "field 'verifiedPhotoBtn' and method 'onViewClicked'");
    target.verifiedPhotoBtn = Utils.castView(view, R.id.verified_Photo_btn, "field 'verifiedPhotoBtn'", ImageView.class);
    view2131296977 = view;
    // DebouncingOnClickListener ignores a repeat click that comes right after the first, so a
    // quick double tap does not open the dialog or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.verifiedCarno = Utils.findRequiredViewAsType(source, R.id.verified_carno, "field 'verifiedCarno'", TextView.class);
    target.verifiedFrameno = Utils.findRequiredViewAsType(source, R.id.verified_frameno, "field 'verifiedFrameno'", EditText.class);
    target.verifiedEngineno = Utils.findRequiredViewAsType(source, R.id.verified_engineno, "field 'verifiedEngineno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verified_submit, "field 'verifiedSubmit' and method 'onViewClicked'");
    target.verifiedSubmit = Utils.castView(view, R.id.verified_submit, "field 'verifiedSubmit'", TextView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CarVerifiedActivity target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifiedPictures = null;
    target.verifiedPhotoBtn = null;
    target.verifiedCarno = null;
    target.verifiedFrameno = null;
    target.verifiedEngineno = null;
    target.verifiedSubmit = null;

    // The views can outlive this binding, so their listeners are removed to stop later clicks
    // reaching the activity whose fields were just cleared.
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
  }
}
