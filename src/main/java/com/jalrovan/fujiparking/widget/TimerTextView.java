/*
 * Countdown label that ticks a day/hour/minute/second value down once a second by posting itself
 * to its own message queue. setTimes loads the value and the format, and beginRun starts the loop.
 * Each run call then steps ComputeTime, sets the text and reposts, until run is false.
 */
package com.jalrovan.fujiparking.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TimerTextView extends AppCompatTextView implements Runnable {
    private String strTime;
    private boolean run = false;
    private long mday;
    private long mhour;
    private long mmin;
    private long msecond;
    private int type;//1是时分秒  2是分秒

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long[] times,int type) {
        mday = times[0];
        mhour = times[1];
        mmin = times[2];
        msecond = times[3];
        this.type=type;
    }

    /**
     * Decrements with borrow: 0 days, 1 hour, 0 min, 0 s becomes 0:59:59. At all zeros it clears
     * run instead of decrementing.
     */
    private void ComputeTime() {
        if (msecond == 0) {
            if (mmin == 0) {
                if (mhour == 0) {
                    if (mday == 0) {
                        run = false;
                        return;
                    }
                    mday--;
                    mhour = 23;
                } else
                    mhour--;
                mmin = 59;
            } else
                mmin--;
            msecond = 60;
        }
        msecond--;
    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        run = true;
        run();
    }

    public void stopRun() {
        run = false;
    }

    @Override
    public void run() {
        // When ComputeTime reaches zero, this pass still shows the zeros and reposts, and the next
        // pass takes the else branch. After stopRun the pending post likewise fires once more
        // before it ends.
        if (run) {
            ComputeTime();
            // Type 1 leaves out days and doesn't zero-pad, e.g. "1:5:9". Any other type keeps the
            // previous strTime.
            switch (type){
                case 1:
                    strTime = "" + mhour + ":" + mmin
                            + ":" + msecond;
                    break;
                case 2:
                    strTime = "" + mmin
                            + "分" + msecond + "秒";
                    break;
            }
            setText(strTime);
            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }

}
