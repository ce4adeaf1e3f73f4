/*
 * Draws a row of rounded bars whose heights follow a sine wave scaled by the clamped volume. A
 * self-reposting runnable shifts the wave's phase each frame while the animation runs.
 */
package com.jalrovan.fujiparking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音波形：一排竖条，动画时起伏，高度随音量（0-30）变化。
 */
public class WaveView extends View {
    private static final int BAR_COUNT = 9;
    private static final int MAX_VOLUME = 30;
    private static final long FRAME_DELAY = 50;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mVolume;
    private float mPhase;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mPhase += 0.4f;
            invalidate();
            // The runnable reposts itself every 50 ms until stopAnim clears the flag and removes
            // the pending post.
            if (mRunning) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffff9749);
    }

    public void startAnim() {
        // The guard keeps repeated starts from posting a second frame chain, which would double
        // the speed.
        if (!mRunning) {
            mRunning = true;
            post(mFrame);
        }
    }

    public void stopAnim() {
        mRunning = false;
        removeCallbacks(mFrame);
        mVolume = 0;
        invalidate();
    }

    public void setVolume(int volume) {
        // Out-of-range input is clamped: 45 becomes 30 and -3 becomes 0.
        mVolume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BAR_COUNT;
        float barWidth = slot / 2;
        float centerY = getHeight() / 2f;
        // 无声时保留一点起伏，音量越大竖条越高
        float level = 0.1f + 0.9f * mVolume / MAX_VOLUME;
        for (int i = 0; i < BAR_COUNT; i++) {
            float wave = Math.abs((float) Math.sin(mPhase + i * 0.7f));
            // A bar is never shorter than its width. Volume 15 gives level 0.1 + 0.45 = 0.55, so
            // at height 100 and a full wave the bar is 55 tall.
            float half = Math.max(barWidth, level * wave * getHeight()) / 2;
            // Each bar takes half its slot, centred with a quarter slot on either side.
            float left = i * slot + (slot - barWidth) / 2;
            mRect.set(left, centerY - half, left + barWidth, centerY + half);
            canvas.drawRoundRect(mRect, barWidth / 2, barWidth / 2, mPaint);
        }
    }
}
