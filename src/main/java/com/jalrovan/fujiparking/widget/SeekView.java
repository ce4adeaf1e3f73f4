/*
 * Draws a horizontal slider made of a background track, a filled part up to the current progress,
 * markers at evenly spaced stops, a two-circle thumb at the end of the fill and one label under
 * each stop. Layout attributes supply the colors, sizes and labels, and the label count minus one
 * sets how many segments the track has. After a size change, calcArea builds every rectangle, and
 * drawing, touch and the public setters all read them. A drag moves the thumb's x (mOffset) along
 * the track and progress follows from it; on release or tap the thumb animates to the nearest
 * stop.
 */
package com.jalrovan.fujiparking.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.utils.SPUtils;

/***
 * 进度选择控件.
 */
public class SeekView extends View {
    /**
     * Each stop marker is 1.5 bar heights wide, e.g. 7.5 dp with the default 5 dp bar.
     */
    private static final float NODE_WIDTH_PERCENT = 1.5f;

    private int mProgressBarHeight; // 进度条的厚度
    private int mProgressTextSpace; // 进度条与文字的间距
    private int mProgressRadius; // 进度条圆角
    private int mBottomProgressColor; // 底部进度颜色
    private int mTopProgressColor; // 顶部进度的颜色
    private int mNodeColor; // 分割节点的颜色
    private int mTextColor; // 文字颜色
    private int mTextSize; // 文字大小
    /**
     * Number of segments, one less than the label count: stops run from 0 to mNodeCount and there
     * are mNodeCount - 1 inner markers.
     */
    private int mNodeCount; // 节点数量
    private float mMaxProgress; // 最大进度
    private float mProgress = 100f; // 当前进度

    private int mRingInDefaultColor;// 圆环内圆默认状态下的颜色
    private int mRingOutDefaultColor;// 圆环外圆默认状态下的颜色
    private int mRingInColor;// 圆环内圆的颜色
    private int mRingOutColor;// 圆环外圆的颜色
    private int mValveOutColor; // 外圆颜色
    private int mValveInColor; // 内圆颜色
    private int mProgressType; // 1 时进度保存到 "position",否则保存到 "position2"

    // 总区域
    private RectF mTotalArea;
    // 进度区域
    private RectF mProgressBottomArea;
    /**
     * Created once, then reset in place on every progress change so drags and animation frames
     * allocate no new rectangle.
     */
    private RectF mProgressArea;
    // 进度条左右两侧的缩进
    private int mProgressDistance;
    // 外缘圆圈
    private Paint mValveOutPaint;
    // 内圆
    private Paint mValveInPaint;
    // 进度条底部画笔
    private Paint mProgressBottomPaint;
    // 进度条顶部画笔
    private Paint mProgressTopPaint;
    // 分隔点画笔
    private Paint mProgressNodePaint;
    // 文字画笔
    private Paint mTextPaint;
    // 基准线
    private float mBaseLine;

    // 分隔点的区域
    private RectF[] mNodeAreaArray;
    private CharSequence[] mTextArray;

    /**
     * Width of one segment in pixels: the track width divided by mNodeCount.
     */
    private float mAverageBetween;

    private ValueAnimator mAnimator;

    /**
     * Thumb x in view pixels, kept between the track's left and right edges; progress and this
     * value are converted into each other.
     */
    private float mOffset;

    private Scroller mScroller;
    /**
     * Last x seen, so each move applies only its own delta; computeScroll updates it too.
     */
    private float lastX;
    /**
     * Down position, used to tell a tap (under 2 px of travel on both axes) from a drag.
     */
    private float firstX;
    private float firstY;
    /**
     * True from the start of a snap animation until it ends or is cancelled; touches cannot move
     * the thumb meanwhile.
     */
    private boolean isAnimation;
    private final Interpolator mInterpolator = new FastOutSlowInInterpolator();

    public SeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs);
        initPaint();
        mScroller = new Scroller(context);
    }

    public SeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SeekView(Context context) {
        this(context, null);
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        // 初始化属性,下标为 R.styleable.SeekView 中的位置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekView);
        mMaxProgress = typedArray.getFloat(R.styleable.SeekView_maxProgress, 100f);
        // The XML default of 50 replaces the field's initial value of 100.
        mProgress = typedArray.getFloat(R.styleable.SeekView_progress, 50f);
        mTopProgressColor = typedArray.getColor(R.styleable.SeekView_topProgressColor, 0xFFFF00FF);
        mBottomProgressColor = typedArray.getColor(R.styleable.SeekView_bottomProgressColor, 0xFFCCCCCC);
        mNodeColor = typedArray.getColor(R.styleable.SeekView_nodeColor, 0xFFFFFFFF);
        mTextColor = typedArray.getColor(R.styleable.SeekView_textColor, 0xFFCCCCCC);
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.SeekView_textSize, sp2px(12f));
        mProgressBarHeight = typedArray.getDimensionPixelSize(R.styleable.SeekView_progressHeight, dp2px(5f));
        mProgressTextSpace = typedArray.getDimensionPixelSize(R.styleable.SeekView_progressTextSpace, dp2px(10f));
        mProgressRadius = typedArray.getDimensionPixelSize(R.styleable.SeekView_progressRadius, dp2px(2f));
        mTextArray = typedArray.getTextArray(R.styleable.SeekView_textArray);
        mRingOutDefaultColor = typedArray.getColor(R.styleable.SeekView_ringOutDefaultColor, 0xFFFFFFFF);
        mRingInDefaultColor = typedArray.getColor(R.styleable.SeekView_ringInDefaultColor, 0xFFFFFFFF);
        mRingOutColor = typedArray.getColor(R.styleable.SeekView_ringOutColor, 0xFFFFFFFF);
        mRingInColor = typedArray.getColor(R.styleable.SeekView_ringInColor, 0xFFFFFFFF);
        mProgressDistance = typedArray.getDimensionPixelSize(R.styleable.SeekView_progressDistance, 0);

        mProgressType = typedArray.getInteger(R.styleable.SeekView_progressType, 1);

        // 获取一共有多少个节点,自动
        mNodeCount = mTextArray.length - 1;
        // Returned once all attributes are read; the TypedArray must not be used after this.
        typedArray.recycle();
    }

    private void initTextArray() {
    }

    /**
     * Reads the colors and text size set by initAttributeSet, so it must run after it; the two
     * thumb paints get their colors later, in setValvePaintColor.
     */
    private void initPaint() {
        mProgressTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mProgressTopPaint.setColor(mTopProgressColor);
        mProgressTopPaint.setStyle(Paint.Style.FILL);

        mProgressBottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mProgressBottomPaint.setColor(mBottomProgressColor);
        mProgressBottomPaint.setStyle(Paint.Style.FILL);


        mProgressNodePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mProgressNodePaint.setColor(mNodeColor);
        mProgressNodePaint.setStyle(Paint.Style.FILL);


        mValveOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mValveOutPaint.setStyle(Paint.Style.FILL);

        mValveInPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mValveInPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Height used when no exact size is given: 2.5 thumb radii, the label gap and one line of
     * text; with the default 5 dp bar that is 31.25 dp + 10 dp + the text height.
     */
    private float getMinAreaHeight() {
        return getValveOutRadius() * 2.5f + mProgressTextSpace + getTextHeight();
    }

    /**
     * Measures the max progress printed as a float (e.g. "100.0") rather than the labels, and uses
     * its height for the label band.
     */
    private int getTextHeight() {
        Rect bounds = new Rect();
        String text = "" + mMaxProgress;
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * The track is inset by this radius at both ends so the thumb stays inside, and the top band
     * is two radii tall.
     */
    private float getValveOutRadius() {
        return mProgressBarHeight * 2.5f;
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMod = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMod = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Anything other than an exact width falls back to 150 dp, whatever limit the parent
        // gives.
        if (widthMod != MeasureSpec.EXACTLY) { // 设置默认宽度
            width = dp2px(150f);
        }
        if (heightMod != MeasureSpec.EXACTLY) { // 设置默认高度
            height = (int) getMinAreaHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All geometry depends on the final size, so it is rebuilt here rather than in onMeasure.
        calcArea();
    }

    /**
     * Builds the track rectangle first because the markers, fill and thumb offset all read it;
     * fill and offset come from the unchanged mProgress.
     */
    private void calcArea() {
        // 1 根据内容计算出总区域
        float outRadius = getValveOutRadius();
        mTotalArea = new RectF(getPaddingLeft(),
                getPaddingTop(),
                getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom());
        // 2 顶部区域
        RectF topArea = new RectF(mTotalArea.left + mProgressDistance,
                mTotalArea.top,
                mTotalArea.right - mProgressDistance,
                mTotalArea.top + outRadius * 2);
        // 3 文字区域
        RectF textArea = new RectF(mTotalArea.left,
                topArea.height() + mProgressTextSpace,
                mTotalArea.right,
                topArea.height() + mProgressTextSpace + getTextHeight());
        // Half the band height minus the average of ascent (negative) and descent gives a baseline
        // that centres the text vertically in its band.
        mBaseLine = textArea.top + textArea.height() / 2 - (
                mTextPaint.getFontMetrics().ascent + mTextPaint.getFontMetrics().descent) / 2;

        // 4、进度条区域
        mProgressBottomArea = new RectF(topArea.left + outRadius,
                topArea.top + (topArea.height() - mProgressBarHeight) / 2,
                topArea.right - outRadius,
                topArea.bottom - (topArea.height() - mProgressBarHeight) / 2);

        // 5、分隔点节点
        initNodeRectList();

        //6. 计算当前进度矩形区域
        setCurrentProgressRectArea();

        // Runs last so that a resize keeps the same progress rather than the same pixel x.
        setOffsetFromProgress();
    }

    /**
     * 初始化默认的状态
     */
    private void initNodeRectList() {
        // Allocated on the first call and again when setNodeCount asks for more nodes; a smaller
        // count keeps the longer array, whose labels still read it. A count of 0 makes the size
        // negative and throws.
        if (mNodeAreaArray == null || mNodeAreaArray.length < mNodeCount - 1) {
            mNodeAreaArray = new RectF[mNodeCount - 1];
        }
        // Example: a 200 px track with 4 segments gives 50 px gaps, so markers sit at left + 50,
        // 100 and 150.
        mAverageBetween = mProgressBottomArea.width() / mNodeCount;
        float nodeWidth = mProgressBarHeight * NODE_WIDTH_PERCENT;
        float halfNodeWidth = nodeWidth / 2;
        for (int i = 0, len = mNodeAreaArray.length; i < len; i++) {
            float x = mProgressBottomArea.left + mAverageBetween * (i + 1);
            mNodeAreaArray[i] = new RectF(x - halfNodeWidth,
                    mProgressBottomArea.top,
                    x + halfNodeWidth,
                    mProgressBottomArea.bottom);
        }
    }

    /**
     * Reads mProgress, so callers must update progress before calling it.
     */
    private void setCurrentProgressRectArea() {
        // 百分比
        float r = 0;
        if (mProgress != 0) {
            // Fraction of the track to fill, e.g. progress 50 of 100 on a track from x 20 to 220
            // ends the fill at 120.
            r = 1 * 1.0f * (mProgress * 1.0f / mMaxProgress);
        }
        logger("setCurrentProgressRectArea->mProgress=" + mProgress + "->factor=" + r);
        if (mProgressArea == null) {
            mProgressArea = new RectF(mProgressBottomArea.left,
                    mProgressBottomArea.top,
                    mProgressBottomArea.left + mProgressBottomArea.width() * r,
                    mProgressBottomArea.bottom);
        } else {
            mProgressArea.set(mProgressBottomArea.left,
                    mProgressBottomArea.top,
                    mProgressBottomArea.left + mProgressBottomArea.width() * r,
                    mProgressBottomArea.bottom);
        }
        // Thumb colors depend on progress, so they are refreshed every time the fill changes.
        setValvePaintColor();
    }

    /**
     * 因为要根据当前的进度,去改变现实的样式
     */
    private void setValvePaintColor() {
        // Only a progress of exactly 0 uses the default ring colors; any other value, however
        // small, uses the active ones.
        mValveOutColor = mProgress == 0 ? mRingOutDefaultColor : mRingOutColor;
        mValveInColor = mProgress == 0 ? mRingInDefaultColor : mRingInColor;
        mValveOutPaint.setColor(mValveOutColor);
        mValveInPaint.setColor(mValveInColor);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a snap animation runs, events go only to the base View handling.
        if (isAnimation) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastX = event.getX();
                firstX = lastX;
                firstY = event.getY();
                // Stops any scroller motion so a new drag starts from where the thumb is.
                mScroller.abortAnimation();
                super.onTouchEvent(event);
                // Returning true claims the gesture so the MOVE and UP events keep arriving.
                return true;
            case MotionEvent.ACTION_MOVE:
                float currX = event.getX();
                // Moves by the change since the previous event, not by the distance from the down
                // point.
                onScroll(currX - lastX);
                lastX = currX;
                return super.onTouchEvent(event);

            // A cancel falls through and is handled as a release at its position.
            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_UP:
                boolean needTap = Math.abs(event.getX() - firstX) < 2 && Math.abs(event.getY() - firstY) < 2;

                if (needTap) {
                    onTap(event.getX(), event.getY());
                } else {
                    // After a drag the thumb snaps from its current x to the nearest stop.
                    scrollToNode(mOffset);
                }
                lastX = event.getX();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the scroller is still moving, its x change since the last frame is applied like a
        // drag delta and another frame is requested.
        if (mScroller.computeScrollOffset()) {
            int newX = mScroller.getCurrX();
            onScroll(newX - lastX);
            lastX = mScroller.getCurrX();
            postInvalidate();
        }
    }

    /**
     * Shared by drags and the scroller: clamps the thumb to the track, then updates progress, fill
     * and drawing in that order, because the fill reads the new progress.
     */
    private void onScroll(float offset) {
        mOffset += offset;

        if (mOffset < mProgressBottomArea.left) mOffset = mProgressBottomArea.left;
        else if (mOffset > mProgressBottomArea.right) mOffset = mProgressBottomArea.right;
        // 滑动后,更新进度和矩形区域
        setProgressFromOffset();
        // 计算新区域
        setCurrentProgressRectArea();
        // 重画
        invalidate();
    }

    private void setProgressFromOffset() {
        // (left - x) / (left - right) equals (x - left) / width; e.g. a track from 20 to 220, x 70
        // and max 100 give 25. This runs on every move and animation frame, so SPUtils.put is
        // called just as often.
        mProgress = mMaxProgress * (mProgressBottomArea.left - mOffset) / (mProgressBottomArea.left - mProgressBottomArea.right);


        if (mProgressType == 1) {

            SPUtils.put("position", mProgress);

            logger("mProgressType==1 是时候" + mProgress);

        } else {

            logger("mProgressType==2 是时候" + mProgress);
            SPUtils.put("position2", mProgress);

        }
    }

    /**
     * Inverse of setProgressFromOffset, blending the two track edges by the progress fraction:
     * progress 25 of 100 on 20..220 gives 20 * 0.75 + 220 * 0.25 = 70. It does not call SPUtils.
     */
    private void setOffsetFromProgress() {
        mOffset = mProgressBottomArea.left * (1 - mProgress / mMaxProgress) +
                mProgress / mMaxProgress * mProgressBottomArea.right;
    }

    /**
     * The argument only picks the stop; the animation always starts from the current mOffset, so a
     * tap moves the thumb from where it is to the stop nearest the tap.
     */
    private void scrollToNode(float x) {
        // 判断当前属于哪个区间段
        isAnimation = true;
        // Position measured in segments from the left edge; a fraction above 0.5 rounds up and
        // exactly 0.5 rounds down. With 50 px segments from x 20, x 95 gives 1.5 and stop 1, and x
        // 96 gives 1.52 and stop 2.
        float index = (x - mProgressBottomArea.left) / mAverageBetween;
        int realIndex = (int) index;
        if (index - realIndex > 0.5f) {
            realIndex++;
        }

        float startX = mOffset;
        float targetX = 0;
        // Stop 0 and the last stop are the track ends; inner stop k is the centre of marker k - 1,
        // which lies at left + k segments.
        if (realIndex == 0) { // 起点
            targetX = mProgressBottomArea.left;
        } else if (realIndex == mNodeCount) { // 终点
            targetX = mProgressBottomArea.right;
        } else { // 其他
            targetX = mNodeAreaArray[realIndex - 1].centerX();
        }

        // Duration grows with distance, so every snap moves at the same speed.
        int duration = getAnimationDuration(Math.abs(targetX - startX));
        logger("realIndex=" + realIndex + "->startX=" + startX +
                "->targetX=" + targetX + "->duration=" + duration);
        mAnimator = ValueAnimator.ofFloat(startX, targetX)
                .setDuration(duration);
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame runs the same progress, fill and redraw chain as a drag, including
                // the SPUtils write.
                mOffset = (float) animation.getAnimatedValue();
                setProgressFromOffset();
                setCurrentProgressRectArea();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimation = false;
            }
        });
        mAnimator.start();
    }

    private int getAnimationDuration(float distance) {
        // Speed is one track width per 1000 ms: a 200 px track and a 50 px move give 250 ms, and
        // no move gives 0 ms.
        float speed = mProgressBottomArea.width() / 1000f;
        return (int) (distance / speed);
    }


    /**
     * 点击的时候判断在哪个节点,自动滑动到对应位置
     *
     * @param x 点击的X轴坐标
     * @param y 点击的Y轴坐标
     */
    private void onTap(float x, float y) {
        // Taps outside the padded content area are ignored. Inside it, the tap's x is kept on the
        // track and snapped like a drag release.
        RectF area = new RectF(mTotalArea);
        boolean isInTotalArea = area.contains(x, y);
        if (!isInTotalArea) {
            return;
        }
        logger("onTap");
        scrollToNode(Math.max(mProgressBottomArea.left, Math.min(x, mProgressBottomArea.right)));
    }

    /**
     * Drawn back to front: track, fill, markers, thumb, then labels. The thumb is centred on the
     * fill's right edge, which is mOffset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 1、底部进度条
        canvas.drawRoundRect(mProgressBottomArea, mProgressRadius, mProgressRadius, mProgressBottomPaint);
        // 2、当前进度条
        canvas.drawRoundRect(mProgressArea, mProgressRadius, mProgressRadius, mProgressTopPaint);

        // 3、分割节点
        for (RectF rectF : mNodeAreaArray) {
            canvas.drawRect(rectF, mProgressNodePaint);
        }

        // 4、两个球
        float outRadius = getValveOutRadius();
        canvas.drawCircle(mProgressArea.right, mProgressArea.centerY(), outRadius, mValveOutPaint);
        // The inner circle has two thirds of the outer radius, leaving a ring one third of the
        // radius wide.
        canvas.drawCircle(mProgressArea.right, mProgressArea.centerY(), outRadius / 3 * 2, mValveInPaint);
        // 5、文字
        for (int i = 0, len = mTextArray.length; i < len; i++) {
            float x;
            // Label i sits under stop i: the first and last at the track ends and the others at
            // the centre of marker i - 1, so the marker array must hold at least the label count
            // minus two entries.
            if (i == 0) {
                x = mProgressBottomArea.left;

            } else if (i == len - 1) {
                x = mProgressBottomArea.right;
            } else {
                x = mNodeAreaArray[i - 1].centerX();
            }
            canvas.drawText(mTextArray[i].toString(), x, mBaseLine, mTextPaint);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running snap animation so it no longer updates progress or redraws this view.
        release();
    }


    // open method

    /**
     * 设置分割节点个数
     * <p>
     * 数量一更新,分割节点的区间值也会更新
     *
     * @param count 分割节点个数
     */
    public void setNodeCount(int count) {
        // count is the number of segments (stops minus one); this call does not change the labels.
        if (count < 1) {
            throw new IllegalArgumentException("nodeCount must >=1");
        }
        mNodeCount = count;
        // Rebuilds the markers, segment width, fill and thumb for the new count.
        calcArea();
        invalidate();
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress 最大进度
     */
    public void setMaxProgress(float maxProgress) {
        if (maxProgress <= 0) {
            throw new IllegalArgumentException("maxProgress must >0");
        }
        // mProgress is kept, so the fill ratio changes: progress 50 with max raised from 100 to
        // 200 moves the thumb from the middle to a quarter.
        mMaxProgress = maxProgress;
        calcArea();
        invalidate();
    }

    /**
     * 设置当前的进度,这个进度将直接影响到滑块的位置
     *
     * @param progress 当前进度
     */
    public void setProgress(float progress) {
        // The bounds are checked against the current max, so set the max first when changing both.
        if (progress < 0 || progress > mMaxProgress) {
            throw new IllegalArgumentException("progress must >=0 && <=mMaxProgress");
        }
        mProgress = progress;
        // Unlike a drag, this neither snaps to a stop nor calls SPUtils, and it needs the track
        // that calcArea builds.
        setOffsetFromProgress();
        setCurrentProgressRectArea();
        invalidate();
    }

    /**
     * 释放资源,主要是动画
     */
    public void release() {
        // Cancelling runs the end listener, which clears isAnimation.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    // other method

    /**
     * 控制台日志
     *
     * @param msg 日志信息
     */
    private void logger(String msg) {
        Log.d("SeekView", msg);
    }

    private int dp2px(float dp) {
        // The cast drops the fraction, e.g. 2.5 px becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

}
