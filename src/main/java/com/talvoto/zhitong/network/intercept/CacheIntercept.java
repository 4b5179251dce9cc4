/*
 * Rewrites Cache-Control on requests and responses depending on connectivity, so that OkHttp's
 * cache can answer requests while offline. With no network and no directive from the caller, the
 * request is forced to the cache. The response's header is then set so cached copies can be
 * reused.
 */
package com.talvoto.zhitong.network.intercept;

import android.text.TextUtils;

import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>缓存Intercept
 */

public class CacheIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheControl = request.cacheControl().toString();
        boolean connected = NetworkUtils.isConnected();
        // Only a request without its own directive is forced to the cache offline; a request that
        // has one keeps it, re-applied as a plain header.
        if (!connected && TextUtils.isEmpty(cacheControl)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            LogUtil.e("no network and request use cache");
        } else if (!TextUtils.isEmpty(cacheControl)) {
            request = request.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .build();
        }

        Response response = chain.proceed(request);



        if(connected){
            response = response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, so an offline response may be served from
            // cache up to 28 days stale.
            response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("Pragma")
                    .build();
        }


        return response;
    }
}
