/*
 * Covers the whole activity window with a translucent mask that has a hole over one target view,
 * with an optional hint view placed beside it. The Builder sets the target id, hint, direction,
 * shape and click listener. show() then finds the target, records its window position once, places
 * the hint from that position and adds the layer to the decor view. onDraw cuts the hole from the
 * same recorded position, and hide() detaches the hint and the layer so show() can run again.
 */
package com.jalrovan.fujiparking.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 引导层：盖在整个界面上的半透明遮罩，镂空目标view，提示view放在目标旁边。
 */
public class GuideView extends FrameLayout {
    /**
     * 提示view相对目标view的位置
     */
    public static final int LEFT = 10;
    public static final int TOP = 20;
    public static final int RIGHT = 30;
    public static final int BOTTOM = 40;
    /**
     * 镂空形状：0圆形，其余矩形
     */
    public static final int FORM_CIRCLE = 0;

    private final Activity mActivity;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTargetId;
    private View mTargetView;
    private View mHintView;
    private int mDirection = BOTTOM;
    private int mForm = FORM_CIRCLE;
    /**
     * The target's window x and y, written by show() and read by both the hint placement and the
     * hole; they are not refreshed if the target moves later.
     */
    private final int[] mTargetLocation = new int[2];

    private GuideView(Activity activity) {
        super(activity);
        mActivity = activity;
        setWillNotDraw(false);
        // 软件层才能用CLEAR在遮罩上挖洞
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 遮罩吞掉所有点击，不传给下面的界面
        setClickable(true);
    }

    public void show() {
        // Returning here keeps a second show() from adding the hint again while it already has
        // this layer as its parent.
        if (getParent() != null) {
            return;
        }
        mTargetView = mActivity.findViewById(mTargetId);
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        if (mTargetView != null) {
            mTargetView.getLocationInWindow(mTargetLocation);
        }
        if (mHintView != null) {
            addView(mHintView, hintLayoutParams());
        }
        // Window coordinates work as margins here because this full-size layer sits in the decor
        // view at the window's origin.
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        // Removing the hint first lets a later show() add it again.
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private LayoutParams hintLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (mTargetView == null) {
            return params;
        }
        // Zero specs are UNSPECIFIED, so the hint reports its natural size before it is laid out.
        mHintView.measure(0, 0);
        int left = mTargetLocation[0];
        int top = mTargetLocation[1];
        // Example: a target at (100, 300) sized 80x40 and a hint of 120x50 give margins (0, 300)
        // for LEFT after clamping 100-120, (100, 250) for TOP, (180, 300) for RIGHT, and (100,
        // 340) for any other direction.
        switch (mDirection) {
            case LEFT:
                params.leftMargin = Math.max(0, left - mHintView.getMeasuredWidth());
                params.topMargin = top;
                break;
            case TOP:
                params.leftMargin = left;
                params.topMargin = Math.max(0, top - mHintView.getMeasuredHeight());
                break;
            case RIGHT:
                params.leftMargin = left + mTargetView.getWidth();
                params.topMargin = top;
                break;
            default:
                params.leftMargin = left;
                params.topMargin = top + mTargetView.getHeight();
                break;
        }
        return params;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xb3000000);
        if (mTargetView == null) {
            return;
        }
        int left = mTargetLocation[0];
        int top = mTargetLocation[1];
        int width = mTargetView.getWidth();
        int height = mTargetView.getHeight();
        if (mForm == FORM_CIRCLE) {
            // The radius is half the longer side, so an 80x40 target at (100, 300) is cleared by a
            // circle of radius 40 around (140, 320).
            canvas.drawCircle(left + width / 2f, top + height / 2f, Math.max(width, height) / 2f, mClearPaint);
        } else {
            canvas.drawRect(left, top, left + width, top + height, mClearPaint);
        }
    }

    public static class Builder {
        private final GuideView mGuideView;

        public Builder(Context context) {
            // The context must be an Activity, or this cast throws ClassCastException.
            mGuideView = new GuideView((Activity) context);
        }

        public Builder setTargetView(int targetId) {
            mGuideView.mTargetId = targetId;
            return this;
        }

        public Builder setHintView(View hintView) {
            mGuideView.mHintView = hintView;
            return this;
        }

        public Builder setHintViewDirection(int direction) {
            mGuideView.mDirection = direction;
            return this;
        }

        /**
         * Any value other than FORM_CIRCLE gives a rectangular hole.
         */
        public Builder setmForm(int form) {
            mGuideView.mForm = form;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            mGuideView.setOnClickListener(listener);
            return this;
        }

        public GuideView create() {
            return mGuideView;
        }
    }
}
