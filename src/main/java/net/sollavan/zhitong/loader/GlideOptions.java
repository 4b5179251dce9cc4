package net.sollavan.zhitong.loader;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type, in the style of Glide's generated API; GlideRequests keeps its
 * default options in it.
 */
public final class GlideOptions extends RequestOptions {
}
