/*
 * Custom title bar that inflates a fixed layout into itself and sets up a back icon, a centre
 * title and an optional right-hand text from XML attributes. All constructors funnel into the
 * three-argument one, which reads the attributes into fields before initView uses them, so these
 * values are fixed at construction. The back icon finishes the hosting Activity when the inflating
 * context is one. Callers reach the child views through the getters to change them later.
 */
package com.jalrovan.fujiparking.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovan.fujiparking.R;

/**
 * 标题条
 */
public class HeaderBar extends RelativeLayout {

    /**
     * Filled by initView right after inflation; the getters hand out these same references.
     */
    private TextView mTv_titlebar_title;
    private ImageView mIv_titlebar_left;
    private TextView mTv_titlebar_right;
    private RelativeLayout mLayout_titlebar_rootlayout;

    /**
     * Defaults to true when the attribute is absent, so the back icon shows unless the XML turns
     * it off.
     */
    private final boolean isShowBack;//是否显示返回键
    private final String mTitleText;//标题文本
    private final String mRightText;//右边文本
    private int mRightColor;//右边文本颜色值  //注意不是资源ID
    /**
     * Right text size in whole pixels; when unset it is 14dp converted by screen density, e.g. 14
     * * 3.0 = 42 px at density 3.
     */
    private int mRightSize;
    public HeaderBar(Context context) {
        this(context, null);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes are read into fields before initView runs because initView reads only
        // those fields; recycling afterwards is therefore harmless.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar);

        isShowBack = t.getBoolean(R.styleable.HeaderBar_isShowBack, true);
        mTitleText = t.getString(R.styleable.HeaderBar_title_text);
        mRightText = t.getString(R.styleable.HeaderBar_right_text);
        mRightColor = t.getColor(R.styleable.HeaderBar_right_color, Color.BLACK);
        mRightSize=t.getDimensionPixelOffset(R.styleable.HeaderBar_right_size,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14,getResources().getDisplayMetrics()));//设置默认大小dp
        initView(context);

        t.recycle();

    }

    //初始化组件
    private void initView(final Context context) {
        // attachToRoot is true, so the layout's children sit directly under this RelativeLayout
        // and findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_header_bar, this, true);

        mIv_titlebar_left = findViewById(R.id.iv_titlebar_left);
        mTv_titlebar_right = findViewById(R.id.iv_titlebar_right);
        mTv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        mLayout_titlebar_rootlayout = findViewById(R.id.layout_titlebar_rootlayout);
        // When isShowBack is false, the GONE set here is replaced by INVISIBLE below, so the icon
        // ends up hidden but still keeps its space in the layout.
        mIv_titlebar_left.setVisibility(isShowBack ? VISIBLE : GONE);
        if (isShowBack) { //返回键
            mIv_titlebar_left.setVisibility(VISIBLE);
            mIv_titlebar_left.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an Activity context can be finished; with any other context the
                            // click does nothing.
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
            );

        } else {
            mIv_titlebar_left.setVisibility(INVISIBLE);

        }


        // A null right text leaves the right view as the layout defines it; otherwise the text,
        // colour and pixel size are all applied together.
        if (mRightText != null) {
            mTv_titlebar_right.setVisibility(VISIBLE);
            mTv_titlebar_right.setText(mRightText);
            mTv_titlebar_right.setTextColor(mRightColor);
            // mRightSize is already in pixels
            mTv_titlebar_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightSize);
        }

        // A null title leaves the title view with the layout's own text and visibility.
        if (mTitleText != null) {
            mTv_titlebar_title.setVisibility(VISIBLE);
            mTv_titlebar_title.setText(mTitleText);
        }
    }

    /**
     * 获取HeaderBar左边的控件（ImageView）
     *
     * @return
     */
    public ImageView getLeftView() {
        return mIv_titlebar_left;
    }

    /**
     * 获取HeaderBar中间的控件（title）
     *
     * @return
     */
    public TextView getTitleView() {
        return mTv_titlebar_title;
    }


    /**
     * 获取HeaderBar右边的控件（TextView）
     *
     * @return
     */
    public TextView getRightView() {
        return mTv_titlebar_right;
    }

    /**
     * 获取HeaderBar右边文本的内容
     *
     * @return
     */
    public String getRightText() {
        // Returns the attribute value read at construction, not the right view's current text, so
        // setText on getRightView() does not change it; null when the attribute was absent.
        if (mRightText != null) {
            return mRightText;
        }

        return null;
    }

}
