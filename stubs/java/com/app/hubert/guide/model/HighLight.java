// Stand-in for NewbieGuide's HighLight: a highlighted view and its options; it is drawn as a circle, the one shape
// the callers use.
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {
    private final View view;
    private final HighlightOptions options;

    HighLight(View view, HighlightOptions options) {
        this.view = view;
        this.options = options;
    }

    public View getView() {
        return view;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    public enum Shape {
        CIRCLE
    }
}
