/*
 * Adjusts caching headers around each OkHttp call depending on whether the device is online. The
 * request is rewritten before it proceeds and the response after, and the offline path forces use
 * of the cache.
 */
package net.sollavan.zhitong.network.intercept;

import android.text.TextUtils;

import java.io.IOException;

import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cache_control_str = request.cacheControl().toString();
        boolean isCanReq = NetworkUtils.isConnected();
        // Only a request with no cache directives of its own is switched to cache-only when
        // offline; a request that sets its own directives keeps them.
        if (!isCanReq && TextUtils.isEmpty(cache_control_str)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            LogUtil.e("no network and request use cache");
        } else if (!TextUtils.isEmpty(cache_control_str)) {
            request = request.newBuilder().header("Cache-Control", cache_control_str).build();
        }
        Response response = chain.proceed(request);
        if (isCanReq) {
            return response.newBuilder().header("Cache-Control", cache_control_str).removeHeader("Pragma").build();
        }
        // Offline responses allow a cached copy up to 2419200 seconds stale.
        return response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=2419200").removeHeader("Pragma").build();
    }
}
