/*
 * Clickable text span, drawn without underline in a fixed color, that hands its url and title to
 * an ItemOnClick callback when tapped.
 */
package com.jalrovan.fujiparking.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class textClick extends ClickableSpan {
    private String url;
    private String title;
    private ItemOnClick callback;
    public textClick(String url,String title,ItemOnClick callback) {
        this.url = url;
        this.title = title;
        this.callback = callback;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#62839A"));
    }

    @Override
    public void onClick(View widget) {
        Log.e("TextClick", "onClick: "+url );
        // A null callback is allowed; the click is then only logged.
        if(callback!=null)
            callback.onItemClick(url,title);
    }

    /**
     * Receives the url and title given to the constructor.
     */
    public interface ItemOnClick{
        void onItemClick(String url ,String title);
    }
}
