/*
 * Sets Glide's defaults as Glide builds its instance. In low-memory mode every request defaults to
 * RGB_565 decoding; otherwise the base module's defaults apply.
 */
package net.sollavan.zhitong.loader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class MyGlideModule extends AppGlideModule {

    /**
     * Static, so a value set through any instance is the one applyOptions reads. It only takes
     * effect if set before Glide first initializes, because applyOptions runs at that point.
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
            // Asks Glide to prefer RGB_565, which uses two bytes per pixel instead of four.
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        } else {
            super.applyOptions(context, builder);
        }
    }

}
