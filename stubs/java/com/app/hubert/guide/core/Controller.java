// Stand-in for NewbieGuide's Controller: lays each guide page over the activity's window in turn, on a translucent
// background with holes over the highlighted views, and remembers (SharedPreferences) which labels were shown.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int pageIndex = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    void show() {
        // One flag per label, so without alwaysShow a guide appears at most once; the real library
        // counts shows against a settable limit.
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        showPage(0);
    }

    private void showPage(int index) {
        remove();
        if (index >= builder.guidePages.size()) {
            return;
        }
        pageIndex = index;
        GuidePage page = builder.guidePages.get(index);
        current = new GuideLayout(builder.activity, page);
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(current,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), current, false);
            current.addView(view);
            for (int id : page.getClickToDismissIds()) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> showNextPage());
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
    }

    private void showNextPage() {
        showPage(pageIndex + 1);
    }

    /** Takes the guide off the screen. */
    public void remove() {
        // Only the view is taken off here; the real library also tells its guide-changed listener
        // of the removal.
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    private class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        /** Centre x, centre y and radius of a highlight, in this layout's coordinates. */
        private float[] circleOf(HighLight highLight) {
            View view = highLight.getView();
            getLocationInWindow(location);
            int ownX = location[0];
            int ownY = location[1];
            view.getLocationInWindow(location);
            float cx = location[0] - ownX + view.getWidth() / 2f;
            float cy = location[1] - ownY + view.getHeight() / 2f;
            return new float[]{cx, cy, Math.max(view.getWidth(), view.getHeight()) / 2f};
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xb2000000);
            for (HighLight highLight : page.getHighLights()) {
                float[] c = circleOf(highLight);
                canvas.drawCircle(c[0], c[1], c[2], clearPaint);
            }
            canvas.restoreToCount(layer);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (HighLight highLight : page.getHighLights()) {
                    float[] c = circleOf(highLight);
                    double distance = Math.hypot(event.getX() - c[0], event.getY() - c[1]);
                    if (distance <= c[2] && highLight.getOptions() != null
                            && highLight.getOptions().onClickListener != null) {
                        highLight.getOptions().onClickListener.onClick(this);
                        return true;
                    }
                }
                if (page.isEverywhereCancelable()) {
                    showNextPage();
                }
            }
            return true;
        }
    }
}
