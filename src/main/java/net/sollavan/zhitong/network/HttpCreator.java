package net.sollavan.zhitong.network;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.network.intercept.CacheIntercept;
import net.sollavan.zhitong.network.intercept.LoggingInterceptor;
import net.sollavan.zhitong.network.intercept.ReqHeadIntercept;
import net.sollavan.zhitong.network.intercept.UserAuthIntercept;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client behind RetrofitClient: every request gets the session cookie and
 * headers (ReqHeadIntercept), every answer is checked for a lost login (UserAuthIntercept) and
 * logged (LoggingInterceptor). With useCache the answers are also kept in the app's cache
 * directory and served from it while offline (CacheIntercept).
 */
public class HttpCreator {
    private static final long TIMEOUT_SECONDS = 30;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public static OkHttpClient getNewHttpClient(boolean useCache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new ReqHeadIntercept())
                .addInterceptor(new UserAuthIntercept())
                .addInterceptor(new LoggingInterceptor());
        if (useCache) {
            builder.cache(new Cache(new File(BaseApplication.getInstance().getCacheDir(), "http"), CACHE_SIZE))
                    .addNetworkInterceptor(new CacheIntercept());
        }
        return builder.build();
    }
}
