/*
 * Dialog that shows a title, a linked body text and two buttons built from caller-supplied text,
 * and forwards the button taps to a ClickInterface. The caller sets the interface through
 * setClickListener. onCreate inflates and fills the layout by hand, without ButterKnife, and sizes
 * the window to 80% of the screen width. The dialog never dismisses itself, so the callbacks
 * decide what happens next.
 */
package com.jalrovan.fujiparking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalrovan.fujiparking.R;

public class PrivacyDialog extends Dialog {

    String title;
    SpannableStringBuilder content;
    String confirmBtnText;
    SpannableStringBuilder cancelBtnText;
    private TextView tvTltle, tvContent, btnNo, tvWelcom;
    private Button btnYes;
    private ClickInterface clickInterface;
    Context context;

    /**
     * Callbacks for the two buttons; with no interface set, both buttons do nothing.
     */
    public interface ClickInterface {
        void doCofirm();

        void doCancel();
    }

    public PrivacyDialog(Context context, String title, SpannableStringBuilder content, String confirmBtnText, SpannableStringBuilder cancelBtnText) {
        super(context, R.style.ProivacyDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmBtnText = confirmBtnText;
        this.cancelBtnText = cancelBtnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_private, null);
        setContentView(view);
        btnNo = view.findViewById(R.id.privacy_no);
        tvTltle = view.findViewById(R.id.privacy_title);
        tvWelcom = view.findViewById(R.id.privacy_welcom);
        tvContent = view.findViewById(R.id.privacy_content);
        btnYes = view.findViewById(R.id.privacy_yes);
        tvTltle.setText(title);
        // LinkMovementMethod makes clickable spans inside content respond to taps; without it,
        // links in the text would render but not react.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
        btnYes.setText(confirmBtnText);
        btnNo.setText(cancelBtnText);
        // Both buttons share one listener class that switches on the view id.
        btnNo.setOnClickListener(new ClickListener());
        btnYes.setOnClickListener(new ClickListener());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The width is 80% of the display width, truncated to int; for example, 1080 px gives 864
        // px.
        attributes.width = (int) (metrics.widthPixels * 0.8);
        window.setAttributes(attributes);
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.privacy_no:
                    // The interface is checked at click time, so setClickListener may be called
                    // before or after the dialog is shown.
                    if (clickInterface != null)
                        clickInterface.doCancel();
                    break;
                case R.id.privacy_yes:
                    if (clickInterface != null)
                        clickInterface.doCofirm();
                    break;
            }
        }
    }

    public void setClickListener(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

}
