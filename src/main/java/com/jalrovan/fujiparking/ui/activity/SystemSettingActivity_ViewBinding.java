/*
 * Binds the settings screen: finds the switch and five text rows under a root view, stores them in
 * the activity's fields, and gives each clickable row a debounced listener that passes the tapped
 * view to onViewClicked(View), which tells rows apart by id. Each clickable view is also kept in
 * its own field so unbind() can detach its listener after the activity fields are nulled; unbind()
 * may run only once.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * One field per clickable row, five in all, read only by unbind to remove their listeners.
   */
  private View view2131296845;

  private View view2131296843;

  private View view2131296846;

  private View view2131296847;

  private View view2131296848;

  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Looks up views under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // The switch gets no click listener here; the activity attaches its own checked-change
    // listener.
    target.switchOpenDoor = Utils.findRequiredViewAsType(source, R.id.system_switchOpenDoor, "field 'switchOpenDoor'", Switch.class);
    view = Utils.findRequiredView(source, R.id.setting_change_password, "field 'settingChangePassword' and method 'onViewClicked'");
    target.settingChangePassword = Utils.castView(view, R.id.setting_change_password, "field 'settingChangePassword'", TextView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the single handler chooses its action by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "field 'settingAboutUs' and method 'onViewClicked'");
    target.settingAboutUs = Utils.castView(view, R.id.setting_about_us, "field 'settingAboutUs'", TextView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "field 'settingClearCache' and method 'onViewClicked'");
    target.settingClearCache = Utils.castView(view, R.id.setting_clear_cache, "field 'settingClearCache'", TextView.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text is looked up only as a field and takes no clicks.
    target.settingVersionName = Utils.findRequiredViewAsType(source, R.id.setting_version_name, "field 'settingVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_exit, "field 'settingExit' and method 'onViewClicked'");
    target.settingExit = Utils.castView(view, R.id.setting_exit, "field 'settingExit'", TextView.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy-policy row is found for its click listener only and is stored in no activity
    // field.
    view = Utils.findRequiredView(source, R.id.setting_privacy_policy, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.switchOpenDoor = null;
    target.settingChangePassword = null;
    target.settingAboutUs = null;
    target.settingClearCache = null;
    target.settingVersionName = null;
    target.settingExit = null;

    // Listeners are removed through the kept views, since the matching activity fields are already
    // null.
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
