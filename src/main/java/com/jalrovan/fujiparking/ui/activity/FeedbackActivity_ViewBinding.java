/*
 * Binds FeedbackActivity's views from its layout into the activity's fields and routes clicks on
 * thirteen of them to the activity's single onViewClicked method. The constructor looks up each
 * view in the source view, checks its type and attaches a debounced listener. Each clicked view is
 * also kept in its own field so unbind can later detach the listener. unbind undoes all of this
 * once: it nulls the sixteen bound fields on the activity and clears every listener, and a second
 * call throws.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.widget.HeaderBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private FeedbackActivity target;

  /**
   * Each of these fields keeps one clicked view so unbind can remove its listener. The three bound
   * views with no click handling have no such field.
   */
  private View view2131296500;

  private View view2131296610;

  private View view2131296600;

  private View view2131296611;

  private View view2131296601;

  private View view2131296612;

  private View view2131296602;

  private View view2131296820;

  private View view2131296821;

  private View view2131296822;

  private View view2131296613;

  private View view2131296603;

  private View view2131296823;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Looks up views in the whole window's decor view, so this form works only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view is not of the given class.
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.feedbackFeedbackEtContent = Utils.findRequiredViewAsType(source, R.id.feedback_feedback_et_content, "field 'feedbackFeedbackEtContent'", EditText.class);
    target.feedbackFeedbackTvNumber = Utils.findRequiredViewAsType(source, R.id.feedback_feedback_tv_number, "field 'feedbackFeedbackTvNumber'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what depends on it.
    view = Utils.findRequiredView(source, R.id.feedback_btn_submit, "field 'feedbackBtnSubmit' and method 'onViewClicked'");
    // castView checks the type as a separate step, because findRequiredView returns a plain View.
    target.feedbackBtnSubmit = Utils.castView(view, R.id.feedback_btn_submit, "field 'feedbackBtnSubmit'", TextView.class);
    view2131296500 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on at the next main-thread pass. Two quick taps, even on different views here, therefore
    // produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onViewClicked, which must tell the views apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // The four picture slots follow one pattern, each with a clickable picture image, delete image
    // and RelativeLayout.
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onViewClicked'");
    target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture2, "field 'ivPicture2' and method 'onViewClicked'");
    target.ivPicture2 = Utils.castView(view, R.id.iv_picture2, "field 'ivPicture2'", ImageView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onViewClicked'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture3, "field 'ivPicture3' and method 'onViewClicked'");
    target.ivPicture3 = Utils.castView(view, R.id.iv_picture3, "field 'ivPicture3'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'ivDelete3' and method 'onViewClicked'");
    target.ivDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layouts for slots one to three are bound after all their images, and slot four's three
    // views follow together. A missing view fails in this same order.
    view = Utils.findRequiredView(source, R.id.rl_picture, "field 'rlPicture' and method 'onViewClicked'");
    target.rlPicture = Utils.castView(view, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_picture2, "field 'rlPicture2' and method 'onViewClicked'");
    target.rlPicture2 = Utils.castView(view, R.id.rl_picture2, "field 'rlPicture2'", RelativeLayout.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_picture3, "field 'rlPicture3' and method 'onViewClicked'");
    target.rlPicture3 = Utils.castView(view, R.id.rl_picture3, "field 'rlPicture3'", RelativeLayout.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture4, "field 'ivPicture4' and method 'onViewClicked'");
    target.ivPicture4 = Utils.castView(view, R.id.iv_picture4, "field 'ivPicture4'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete4, "field 'ivDelete4' and method 'onViewClicked'");
    target.ivDelete4 = Utils.castView(view, R.id.iv_delete4, "field 'ivDelete4'", ImageView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_picture4, "field 'rlPicture4' and method 'onViewClicked'");
    target.rlPicture4 = Utils.castView(view, R.id.rl_picture4, "field 'rlPicture4'", RelativeLayout.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target first makes any later call fail here, instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views.
    target.headerBar = null;
    target.feedbackFeedbackEtContent = null;
    target.feedbackFeedbackTvNumber = null;
    target.feedbackBtnSubmit = null;
    target.ivPicture = null;
    target.ivDelete = null;
    target.ivPicture2 = null;
    target.ivDelete2 = null;
    target.ivPicture3 = null;
    target.ivDelete3 = null;
    target.rlPicture = null;
    target.rlPicture2 = null;
    target.rlPicture3 = null;
    target.ivPicture4 = null;
    target.ivDelete4 = null;
    target.rlPicture4 = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
  }
}
