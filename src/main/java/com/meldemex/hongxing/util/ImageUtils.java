package com.meldemex.hongxing.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {
    /** Loads url round into view; placeholder shows while loading and when url is missing or fails. */
    public static void setCircleImage(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(view);
    }
}
