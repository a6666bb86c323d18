/*
 * Crops an image to the largest centred circle: transform takes a square bitmap as wide as the
 * shorter side, from the pool when it has one, and paints a circle into it through a shader over
 * the source, shifted so the middle square shows.
 */
package com.example.lovefootball.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops an image to a centred circle (Glide 3). A null Context is accepted: the transformation
 * then allocates its bitmaps itself instead of taking them from Glide's pool.
 */
public class CircleTransformation extends BitmapTransformation {

    public CircleTransformation(Context context) {
        // Glide.get needs a Context, so without one a BitmapPoolAdapter is used instead; its get
        // returns null, which sends transform to its own createBitmap call.
        super(context == null ? new BitmapPoolAdapter() : Glide.get(context).getBitmapPool());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The shift centres the square on the source: a 200x100 image gives size 100 and a
        // translation of (-50, 0), so source columns 50 to 149 land in the result.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide 3 uses this id in its cache key; the transformation takes no parameters, so every
        // instance shares one id.
        return getClass().getName();
    }
}
