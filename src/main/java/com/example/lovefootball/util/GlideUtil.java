package com.example.lovefootball.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shared Glide calls.
 */
public class GlideUtil {

    /** Loads url into imageView cropped to a circle. */
    public static void loadCircleAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transform(new CircleTransformation(context))
                .into(imageView);
    }
}
