/*
 * Shows an animated loading image from the com_loading mipmap, played through Fresco, inside a
 * view group that takes whatever size it is offered. The child drawee view is created on the first
 * measure pass and measured with the same specs as this view. It is then laid out at the top-left
 * corner at its measured size.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import net.sollavan.zhitong.R;

/**
 * 载入图片加载指示
 */

public class ComLoadImageView extends ViewGroup {

    private SimpleDraweeView loadingView;

    public ComLoadImageView(Context context) {
        super(context);
    }

    public ComLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComLoadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // Only the first child is placed, at the top-left corner at its measured size; this relies
        // on onMeasure having added that child already.
        View view = getChildAt(0);
        int measureHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();

        view.layout(0, 0, measuredWidth, measureHeight);
    }

    private void init() {
        loadingView = new SimpleDraweeView(getContext());

        // A res-scheme URI whose path is the resource id makes Fresco read the image from app
        // resources, and auto-play starts the animation once the image is decoded.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.mipmap.com_loading))
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        loadingView.setController(controller);

        addView(loadingView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 只创建一次加载视图，避免每次测量都添加新的子视图
        if (loadingView == null) {
            init();
        }
        loadingView.measure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used as given, so under wrap_content this view fills all the space the
        // parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

}
