/*
 * Loads an image url into an ImageView through Glide, tied to the context given at construction.
 */
package com.jalrovan.fujiparking.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageHelper {

    private final Context mContext;

    public ImageHelper(Context context) {
        mContext = context;
    }

    public void display(ImageView imageView, String url) {
        Glide.with(mContext).load(url).into(imageView);
    }
}
