/*
 * Glide extension whose static methods Glide's annotation processor turns into chainable calls on
 * the generated request types. Each @GlideOption method changes the passed RequestOptions in
 * place. Most set a crop mode (circle or center) and one resource that serves as both placeholder
 * and error image. miniThumb instead fits the image to a 100-pixel square. asGifType is the
 * @GlideType hook that GlideRequests.asGifType runs after as(GifDrawable.class), applying one
 * shared, locked decode-type option.
 */
package com.talvoto.zhitong.loader;

import android.annotation.SuppressLint;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.annotation.GlideType;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.talvoto.zhitong.R;

@GlideExtension()
public class MyAppExtension {

    /**
     * Only the static hooks are used, so the class is never instantiated.
     */
    private MyAppExtension() {
        // utility class
    }

    /**
     * The chained calls change requestOptions itself, so their returned value can be ignored; that
     * is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    @GlideOption()
    public static void miniThumb(RequestOptions requestOptions) { requestOptions.fitCenter().override(MINI_THUMB_SIZE); }

    @GlideOption()
    public static void loadAvatar(RequestOptions requestOptions) {
        // The placeholder shows while loading and the error image on failure; both are the same
        // default avatar, cropped to a circle.
        requestOptions
                .circleCrop()
                .placeholder(R.mipmap.icon_default_avator)
                .error(R.mipmap.icon_default_avator);
    }

    @GlideOption()
    public static void loadCompanyLog(RequestOptions requestOptions) {
        requestOptions
                .centerCrop()
                .placeholder(R.mipmap.icon_default_company_log)
                .error(R.mipmap.icon_default_company_log);
    }

    @GlideOption()
    public static void loadCircleCompanyLog(RequestOptions requestOptions) {
        requestOptions
                .circleCrop()
                .placeholder(R.mipmap.icon_default_company_log)
                .error(R.mipmap.icon_default_company_log);
    }

    @GlideOption()
    public static void loadSaleAvatar(RequestOptions requestOptions) {
        requestOptions
                .centerCrop()
                .placeholder(R.mipmap.icon_sale_default_avator)
                .error(R.mipmap.icon_sale_default_avator);
    }

    /**
     * Reuse {@link com.bumptech.glide.request.RequestOptions#decodeTypeOf(Class)}
     * with target type {@link GifDrawable} as a final {@link RequestOptions}.
     * <p>
     * Use {@code .asGifType()} instead of {@code .as(GifDrawable.class)}.
     *
     * @param requestBuilder of which type
     */
    @GlideType(GifDrawable.class)
    public static void asGifType(RequestBuilder<GifDrawable> requestBuilder) {
        // The transition is set on the builder first, then the shared GIF decode-type options are
        // merged in.
        requestBuilder
                .transition(new DrawableTransitionOptions())
                .apply(DECODE_TYPE_GIF);
    }

    /**
     * Built once and locked, so a later call cannot change the instance shared by every GIF
     * request; apply merges its settings into each builder.
     */
    private static final RequestOptions DECODE_TYPE_GIF = RequestOptions.decodeTypeOf(GifDrawable.class)
            .lock();

    /**
     * Used by miniThumb as both target width and height, so a thumbnail is fitted inside 100 by
     * 100 pixels.
     */
    private static final int MINI_THUMB_SIZE = 100;

    @GlideOption()
    public static void loadBannerLogo(RequestOptions requestOptions) {
        requestOptions
                .centerCrop()
                .placeholder(R.mipmap.icon_index_head_sample)
                .error(R.mipmap.icon_index_head_sample);
    }

    @GlideOption()
    public static void loadWeiRecruitment(RequestOptions requestOptions) {
        requestOptions
                .centerCrop()
                .placeholder(R.mipmap.icon_default_wei_bg)
                .error(R.mipmap.icon_default_wei_bg);

    }

    /**
     * Same circle-crop pattern as loadAvatar, but it takes its default head from a drawable
     * resource instead of a mipmap.
     */
    @GlideOption()
    public static void loadEaseHead(RequestOptions requestOptions) {
        requestOptions
                .circleCrop()
                .placeholder(R.drawable.ease_icon_default_head)
                .error(R.drawable.ease_icon_default_head);
    }
}
