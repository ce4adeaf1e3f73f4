// Stand-in for PagerBottomTabStrip's RoundMessageView: a red badge with the message count (99+ above 99), or a
// small red dot when there are messages but no count, or nothing.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundMessageView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMessageNumber;
    private boolean mHasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMessageNumber(int number) {
        mMessageNumber = number;
        invalidate();
    }

    public void setHasMessage(boolean hasMessage) {
        mHasMessage = hasMessage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        mPaint.setColor(Color.RED);
        if (mMessageNumber > 0) {
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(radius * (mMessageNumber > 99 ? 0.8f : 1.2f));
            String text = mMessageNumber > 99 ? "99+" : String.valueOf(mMessageNumber);
            canvas.drawText(text, cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        } else if (mHasMessage) {
            canvas.drawCircle(cx, cy, radius / 2, mPaint);
        }
    }
}
