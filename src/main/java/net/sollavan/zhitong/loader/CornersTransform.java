/*
 * Makes a copy of a bitmap with rounded corners, for use as a Glide transformation. transform
 * passes the source to cornersImage. cornersImage draws the source through a clamped bitmap shader
 * into an ARGB_8888 bitmap of the same size, taking that bitmap from the pool when one is
 * available.
 */
package net.sollavan.zhitong.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CornersTransform extends BitmapTransformation {

    /**
     * Corner radius in the bitmap's pixel units; the int constructor argument is widened to float.
     */
    private float radius; // 圆角弧度

    public CornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cornersImage(pool ,toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * A null source returns null. The output size always follows the source, not outWidth or
     * outHeight, so a 300x200 source gives a 300x200 result.
     */
    private Bitmap cornersImage(BitmapPool pool, Bitmap image){
        if(null == image){
            return null;
        }

        Bitmap bitmap = null;
        try {
            bitmap = pool.get(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            if(null == bitmap){
                bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // The shader is the only source of colour, so source pixels reach only the rounded
            // rectangle; the target keeps its own pixels outside the corners.
            paint.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0, 0, image.getWidth(), image.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
