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

/**
 * 底部导航的普通样式按钮：选中与未选中切换图标和标题颜色，带消息角标。
 */
public class SpecialTab extends BaseTabItem {
    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;
    private final TextView mTitle;
    private final RoundMessageView mMessages;
    private ImageView mIcon;
    private boolean mChecked;

    public SpecialTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.special_tab, this, true);
        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
        mMessages = findViewById(R.id.messages);
    }

    public SpecialTab(Context context) {
        this(context, null);
    }

    public SpecialTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initialize(int defaultId, int selectedId, String title) {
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

    public void setTextDefaultColor(int defaultColor) {
        this.mDefaultTextColor = defaultColor;
    }

    public void setTextCheckedColor(int checkedColor) {
        this.mCheckedTextColor = checkedColor;
    }
}
