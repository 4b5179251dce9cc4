/*
 * Adds the app's image options to Glide's RequestBuilder as chainable methods. Each option method
 * passes this request to the matching static method of MyAppExtension and casts the result back,
 * and each inherited step overridden here calls the superclass and narrows the return type the
 * same way, so a chain such as load(url).placeholder(id).loadAvatar() compiles without a cast at
 * the call site.
 */
package net.sollavan.zhitong.loader;

import android.content.Context;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The request GlideRequests builds, in the style of Glide's generated API: a RequestBuilder with
 * the options of MyAppExtension as methods.
 */
@SuppressWarnings("unchecked")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in this package can construct one.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // The steps callers chain before an app option keep the GlideRequest type.

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // apply merges the given options into this request; the override only narrows the return
        // type and keeps the superclass behaviour.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // Takes the model as a String such as a URL or path; the Object overload below covers
        // other model types.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * The placeholder and error overloads accept a Drawable or a drawable resource id; each only
     * narrows the return type of the superclass call.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * miniThumb and the load options below take no parameters; what each one sets is decided
     * entirely inside MyAppExtension.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> miniThumb() {
        // MyAppExtension receives this request and its result is cast back; the cast is unchecked,
        // which the class-level SuppressWarnings covers.
        return (GlideRequest<TranscodeType>) MyAppExtension.miniThumb(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadAvatar() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadAvatar(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadCompanyLog() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadCompanyLog(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadCircleCompanyLog() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadCircleCompanyLog(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadCircleComLogin() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadCircleComLogin(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadSaleAvatar() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadSaleAvatar(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadBannerLogo() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadBannerLogo(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadWeiRecruitment() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadWeiRecruitment(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadEaseHead() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadEaseHead(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadR4() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadR4(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadR8() {
        return (GlideRequest<TranscodeType>) MyAppExtension.loadR8(this);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadR(int radiusId) {
        // radiusId is passed on unchanged; unlike the other options, this one takes a value from
        // the caller.
        return (GlideRequest<TranscodeType>) MyAppExtension.loadR(this, radiusId);
    }
}
