/*
 * Glide application module that chooses the default request options when Glide builds its
 * singleton. If the static low-memory flag is set, every request defaults to RGB_565 decoding.
 * Otherwise the base module's options stay in place.
 */
package com.talvoto.zhitong.loader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * <p> 开启辅助图片加载lib
 */
@GlideModule()
public class MyGlideModule extends AppGlideModule {
    /**
     * Static, so a value set through any instance is what applyOptions reads; it only takes effect
     * if it is set before Glide initialises.
     */
    private static boolean isOpenLowMemoryMode;

    public boolean isOpenLowMemoryMode() {
        return isOpenLowMemoryMode;
    }

    public void setOpenLowMemoryMode(boolean openLowMemoryMode) {
        isOpenLowMemoryMode = openLowMemoryMode;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (isOpenLowMemoryMode) {
            //内存有限的话设置为565，适当减少内存
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        } else {
            super.applyOptions(context, builder);
        }
    }

}
