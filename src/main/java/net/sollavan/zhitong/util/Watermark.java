/*
 * Builds a tiled text watermark and sets it as a view's background. A shared instance holds the
 * text, color, size and rotation given through chainable setters. Each show call copies those
 * values into a new WatermarkDrawable, so later setter calls leave drawables already set
 * unchanged. The drawable draws the text in rows over a rotated canvas, splitting it into lines of
 * at most 20 characters.
 */
package net.sollavan.zhitong.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Watermark {

    /**
     * Created on first getInstance call; the setters return it so calls can be chained.
     */
    private static Watermark sInstance;

    private String  mText       = "";
    private int     mTextColor  = 0xaeaeaeae;
    private float   mTextSize   = 18;
    /**
     * Passed to Canvas.rotate, which takes degrees; a negative value tilts the text
     * counterclockwise.
     */
    private float   mRotation   = -25;

    private Watermark() {
    }

    public static Watermark getInstance() {
        if (null == sInstance) {
            synchronized (Watermark.class) {
                sInstance = new Watermark();
            }
        }
        return sInstance;
    }

    public Watermark setText(String text) {
        this.mText = text;
        return sInstance;
    }

    public Watermark setTextColor(int color) {
        this.mTextColor = color;
        return sInstance;
    }

    public Watermark setTextSize(float textSize) {
        this.mTextSize = textSize;
        return sInstance;
    }

    public Watermark setRotation(float rotation) {
        this.mRotation = rotation;
        return sInstance;
    }

    public void show(View target) {
        show(target, mText);
    }

    /**
     * The text argument applies only to this drawable, while color, size and rotation are read
     * from the shared instance at the time of the call.
     */
    public void show(View target, String text) {
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.mText      = text;
        drawable.mTextColor = mTextColor;
        drawable.mTextSize  = mTextSize;
        drawable.mRotation  = mRotation;
        target.setBackground(drawable);
    }

    /**
     * Fields are filled in by show rather than through a constructor.
     */
    private class WatermarkDrawable extends Drawable {

        private Paint   mPaint      = new Paint();
        private String  mText;
        private int     mTextColor;
        private float   mTextSize;
        private float   mRotation;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The right and bottom edges equal width and height because a view background's bounds
            // start at the origin.
            int w = getBounds().right;
            int h = getBounds().bottom;
            // Rows run down to the diagonal so the rotated text still reaches the corners; a 300
            // by 400 view gives d = 500.
            int d = (int) Math.sqrt(w * w + h * h);
            //设置画笔相关属性
            mPaint.setColor(mTextColor);
            //设置字体大小
            mPaint.setTextSize(DensityUtil.spToPx(mTextSize));
            mPaint.setAntiAlias(true);
            //获取跨度
            String subject = mText.length() > 20 ? mText.substring(0, 19) : mText;
            float span = mPaint.measureText(subject);
            //measureText(str)是文本str的宽度，d是矩形盒子的斜边长，将str宽度和斜边组成一个矩形平铺整个画布
            //获取字体高度
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float fontHeight = fm.descent - fm.ascent;
            float tan = (float) (span * Math.cos(mRotation));//以x坐标为基准倾斜角度后退
            //通过循环将水印文字布满屏幕
            canvas.drawColor(Color.TRANSPARENT);
            if (mText.isEmpty()) {
                return;
            }
            // The save and restore pair keeps the rotation from affecting later drawing on the
            // same canvas.
            canvas.save();
            canvas.rotate(mRotation);
            // Rows start at y = 500 in the rotated frame. positionY is an int, so each += of the
            // float step or font height is truncated.
            for (int positionY = 500; positionY <= d; positionY += tan) {
                // Shifts the line left in proportion to its y, offsetting the slant from the
                // rotation.
                float tanY = (float) (positionY * Math.tan(mRotation) * 3.3);//后退一个tan值
                float x = (w - span) / 2;//保证x轴居中

                //分段显示
                for (int i = 0; i < mText.length(); i+= 20) {
                    int endIndex = Math.min(mText.length(), i + 20);
                    String str = mText.substring(i, endIndex);
                    canvas.drawText(str, x - tanY, positionY, mPaint);
                    positionY += fontHeight;//换行
                }

            }
            //恢复画布
            canvas.restore();
        }

        /**
         * Both are no-ops; transparency comes only from the alpha of mTextColor.
         */
        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int i) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // Only the text pixels are drawn, so the rest of the background stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
