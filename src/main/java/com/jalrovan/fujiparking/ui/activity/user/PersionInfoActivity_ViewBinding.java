/*
 * Connects PersionInfoActivity's view fields to the inflated layout and routes clicks on the
 * picture, name and sex rows to its onViewClicked. The constructor has to run after
 * setContentView, since it looks up each id under the given root and throws if a required view is
 * missing. unbind then nulls every field and removes the three listeners, and calling it a second
 * time throws.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.widget.CircleImageView;

public class PersionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PersionInfoActivity target;

  /**
   * The row views are kept so unbind can remove the click listeners set on them: picture row here,
   * then name row and sex row.
   */
  private View view2131296971;

  private View view2131296970;

  private View view2131296972;

  public PersionInfoActivity_ViewBinding(PersionInfoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PersionInfoActivity_ViewBinding(final PersionInfoActivity target, View source) {
    this.target = target;

    View view;
    target.userinfoIvPicture = Utils.findRequiredViewAsType(source, R.id.userinfo_iv_picture, "field 'userinfoIvPicture'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_ll_picture, "field 'userinfoLlPicture' and method 'onViewClicked'");
    target.userinfoLlPicture = Utils.castView(view, R.id.userinfo_ll_picture, "field 'userinfoLlPicture'", LinearLayout.class);
    view2131296971 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userinfoTvName = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_name, "field 'userinfoTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_ll_name, "field 'userinfoLlName' and method 'onViewClicked'");
    target.userinfoLlName = Utils.castView(view, R.id.userinfo_ll_name, "field 'userinfoLlName'", LinearLayout.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userinfoTvSex = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_sex, "field 'userinfoTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_ll_sex, "field 'userinfoLlSex' and method 'onViewClicked'");
    target.userinfoLlSex = Utils.castView(view, R.id.userinfo_ll_sex, "field 'userinfoLlSex'", LinearLayout.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userinfoPhone = Utils.findRequiredViewAsType(source, R.id.userinfo_phone, "field 'userinfoPhone'", TextView.class);
    target.userinfoRegisterTime = Utils.findRequiredViewAsType(source, R.id.userinfo_register_time, "field 'userinfoRegisterTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PersionInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userinfoIvPicture = null;
    target.userinfoLlPicture = null;
    target.userinfoTvName = null;
    target.userinfoLlName = null;
    target.userinfoTvSex = null;
    target.userinfoLlSex = null;
    target.userinfoPhone = null;
    target.userinfoRegisterTime = null;

    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
  }
}
