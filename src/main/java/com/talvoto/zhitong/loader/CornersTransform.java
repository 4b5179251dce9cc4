/*
 * Glide bitmap transformation that redraws each decoded image onto a same-size ARGB_8888 bitmap
 * with rounded corners of a fixed radius. transform hands the source to cornersImage, which takes
 * the target from Glide's bitmap pool or allocates it, then paints the source through a shader
 * into one rounded rectangle covering the whole image.
 */
package com.talvoto.zhitong.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CornersTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels, used for both the x and y radius of every corner; it is stored as a
     * float because drawRoundRect takes floats.
     */
    private float radius;


    public CornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight play no part here, so the output always has the
        // source's own width and height.
        return cornersImage(pool, toTransform);
    }

    private Bitmap cornersImage(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = null;
        try {
            // A pooled bitmap of matching size is reused when one is available, and a null from
            // the pool falls through to a fresh allocation.
            result = pool.get(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result== null){
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            // The rectangle below matches the source exactly, so the shader maps it pixel for
            // pixel and the CLAMP edges never show.
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rect = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            // Only the rounded shape is painted, so pixels cut off at the corners keep the target
            // bitmap's existing content.
            canvas.drawRoundRect(rect, radius, radius, paint);
        } catch (Exception e) {
            // On any exception the method still returns result, which may be null or a bitmap that
            // was only partly drawn.
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
