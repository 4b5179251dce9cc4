/*
 * Defines named Glide request presets, so callers use one call instead of repeating a crop,
 * placeholder and error image. Glide's annotation processor turns these into methods on its
 * generated request classes. Most presets pair a circle or center crop with one drawable used as
 * both placeholder and error image. loadR4, loadR8 and loadR apply CornersTransform with a radius
 * taken from a dimension resource, and asGifType adds a GIF-only request type. Each option
 * receives the options being built and returns them with its settings added.
 */
package net.sollavan.zhitong.loader;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.annotation.GlideType;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.util.ResourceUtils;

/**
 * @Description 自定义扩展类
 */
@GlideExtension
public class MyAppExtension {

    /**
     * Passed to override, which asks Glide for a 100 by 100 pixel target.
     */
    private static final int MINI_THUMB_SIZE = 100; // 缩略图大小
    /**
     * Locked so that no request applying this shared instance can change it.
     */
    private static final RequestOptions DECODE_TYPE_GIF = RequestOptions.decodeTypeOf(GifDrawable.class).lock();

    /**
     * Holds only static options and is never instantiated.
     */
    private MyAppExtension() {
        // 默认构造函数
    }

    /**
     * fitCenter scales the whole image to fit inside the 100x100 target and keeps its aspect
     * ratio, so a 400x200 source becomes 100x50.
     */
    @SuppressLint("CheckResult")
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> miniThumb(BaseRequestOptions<?> options) {
        // 中心等比缩放，缩略图比例适应
        return options.fitCenter().override(MINI_THUMB_SIZE);
    }

    /**
     * Circle-cropped avatar; the same default image shows while loading and when loading fails.
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadAvatar(BaseRequestOptions<?> options) {
        return options.circleCrop()
                .placeholder(R.mipmap.icon_default_avator)
                .error(R.mipmap.icon_default_avator);
    }

    /**
     * Center crop fills the target and trims whatever overflows; the default logo covers both
     * loading and failure.
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadCompanyLog(BaseRequestOptions<?> options) {
        return options.centerCrop()
                .placeholder(R.mipmap.icon_default_company_log)
                .error(R.mipmap.icon_default_company_log);
    }

    /**
     * Same default logo as loadCompanyLog, but circle-cropped instead of center-cropped.
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadCircleCompanyLog(BaseRequestOptions<?> options) {
        return options.circleCrop()
                .placeholder(R.mipmap.icon_default_company_log)
                .error(R.mipmap.icon_default_company_log);
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadCircleComLogin(BaseRequestOptions<?> options) {
        return options.circleCrop()
                .placeholder(R.mipmap.icon_default_com_logo_circle)
                .error(R.mipmap.icon_default_com_logo_circle);
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadSaleAvatar(BaseRequestOptions<?> options) {
        return options.centerCrop()
                .placeholder(R.mipmap.icon_sale_default_avator)
                .error(R.mipmap.icon_sale_default_avator);
    }

    /**
     * Registers a GIF request type. DECODE_TYPE_GIF limits decoding to GifDrawable, and the
     * transition uses default drawable transition options.
     */
    @NonNull
    @GlideType(GifDrawable.class)
    public static RequestBuilder<GifDrawable> asGifType(RequestBuilder<GifDrawable> requestBuilder) {
        return requestBuilder
                .transition(new DrawableTransitionOptions())
                .apply(DECODE_TYPE_GIF);
    }


    /**
     * The crop runs before the rounding, so the corners are rounded on the final cropped shape; in
     * the other order the crop would cut the rounded corners off. The radius is 16 converted to
     * pixels by AutoSizeUtils.mm2px with the application instance.
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadBannerLogo(BaseRequestOptions<?> options) {
        return options.apply(new RequestOptions().transforms(new CenterCrop(),
                new RoundedCorners(AutoSizeUtils.mm2px(BaseApplication.getInstance(), 16))))
                .placeholder(R.mipmap.icon_index_head_sample)
                .error(R.mipmap.icon_index_head_sample);
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadWeiRecruitment(BaseRequestOptions<?> options) {
        return options.centerCrop()
                .placeholder(R.mipmap.icon_default_wei_bg)
                .error(R.mipmap.icon_default_wei_bg);
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadEaseHead(BaseRequestOptions<?> options) {
        return options.circleCrop()
                .placeholder(R.drawable.ease_icon_default_head)
                .error(R.drawable.ease_icon_default_head);
    }

    /**
     * The dimension value is cast to int, which drops any fraction, before CornersTransform stores
     * it as a float radius.
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadR4(BaseRequestOptions<?> options) {
        return options.transform(new CornersTransform((int) ResourceUtils.getDimension(R.dimen.dp_4)));
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadR8(BaseRequestOptions<?> options) {
        return options.transform(new CornersTransform((int) ResourceUtils.getDimension(R.dimen.dp_8)));
    }

    /**
     * Works like loadR4, but radiusId is any resource id the caller chooses and is passed to
     * ResourceUtils.getDimension.
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> loadR(BaseRequestOptions<?> options, int radiusId) {
        return options.transform(new CornersTransform((int) ResourceUtils.getDimension(radiusId)));
    }

}
