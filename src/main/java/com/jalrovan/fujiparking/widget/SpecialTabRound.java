/*
 * Bottom-navigation tab item for the pagerbottomtabstrip library. It swaps its icon drawable and
 * title color between a default look and a checked look, and forwards badge counts to a
 * RoundMessageView. A caller calls initialize to load both drawables and the title, then
 * setChecked paints the icon and color for the current state. The mChecked flag records that
 * state, so the later drawable setters only repaint the icon when the drawable they replace is the
 * one now shown.
 */
package com.jalrovan.fujiparking.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovan.fujiparking.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class SpecialTabRound extends BaseTabItem {
    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    /**
     * Both colors start equal, so the title color doesn't change on selection until
     * setTextDefaultColor or setTextCheckedColor is called.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;
    private final TextView mTitle;
    private final RoundMessageView mMessages;
    private ImageView mIcon;
    private boolean mChecked;

    public SpecialTabRound(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.layout.special_tab_round);
    }

    /**
     * layout holds the same icon, title and messages views; SpecialTab passes its own.
     */
    SpecialTabRound(Context context, AttributeSet attrs, int defStyleAttr, int layout) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this item, so the
        // findViewById calls below can find the icon, title and messages views.
        LayoutInflater.from(context).inflate(layout, this, true);
        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
        mMessages = findViewById(R.id.messages);
    }

    public SpecialTabRound(Context context) {
        this(context, null);
    }

    public SpecialTabRound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initialize(int defaultId, int selectedId, String title) {
        // Only stores the drawables; the icon doesn't change until setChecked runs.
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), defaultId);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), selectedId);
        mTitle.setText(title);
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            mIcon.setImageDrawable(mCheckedDrawable);
            mTitle.setTextColor(mCheckedTextColor);
        } else {
            mIcon.setImageDrawable(mDefaultDrawable);
            mTitle.setTextColor(mDefaultTextColor);
        }
        this.mChecked = isChecked;
    }

    @Override
    public void setMessageNumber(int number) {
        mMessages.setMessageNumber(number);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mMessages.setHasMessage(hasMessage);
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        this.mDefaultDrawable = drawable;
        if (!mChecked) mIcon.setImageDrawable(drawable);
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        this.mCheckedDrawable = drawable;
        if (mChecked) mIcon.setImageDrawable(drawable);
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * Stores the color only; the title picks it up on the next setChecked call.
     */
    public void setTextDefaultColor(int defaultColor) {
        this.mDefaultTextColor = defaultColor;
    }

    public void setTextCheckedColor(int checkedColor) {
        this.mCheckedTextColor = checkedColor;
    }
}
