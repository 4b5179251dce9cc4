/*
 * Holds one Retrofit instance built on an OkHttp client from HttpCreator, with a fastjson
 * converter and an RxJava call adapter. The base URL is picked from a stored version flag on the
 * first getInstance, and resetBaseUrl swaps in a new instance for another URL.
 */
package net.sollavan.zhitong.network;

import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.SPUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitClient {
    private static RetrofitClient mRetrofitClient;

    private Retrofit mRetrofit;
    private OkHttpClient mHttpClient;
    /**
     * Retrofit requires a base URL ending in a slash, which both preset values have.
     */
    public static  String BASE_URL;
    /** The system property that a run or test sets to point the app at another server. */
    public static final String LOCAL_BASE_URL = "zhitong.baseUrl";

    /**
     * 获取RetrofitClient单例对象
     */
    public static RetrofitClient getInstance() {

        synchronized (RetrofitClient.class) {
            if (mRetrofitClient == null) {
                // Chosen only on first creation; later calls return the cached instance without
                // checking the flag again.
                if (SPUtils.getInstance().getVersionTypeIsCom()){
                    BASE_URL = "https://hr.service.example/api/";
                }else {
                    BASE_URL = "https://app.service.example/";
                }
                mRetrofitClient = new RetrofitClient();
            }
        }

        return mRetrofitClient;
    }

    /**
     * Replaces the instance outright, so a Retrofit obtained earlier from getRetrofit keeps the
     * old URL; ApiClient.resetApi runs after the swap.
     */
    public static void resetBaseUrl(String baseUrl){
        RetrofitClient.BASE_URL = baseUrl;
        mRetrofitClient = new RetrofitClient();
        ApiClient.resetApi();
    }

    private RetrofitClient() {

        // On a new instance both fields are still null, so this always builds a fresh client.
        if (mRetrofit == null || mHttpClient == null) {
            mHttpClient = HttpCreator.getNewHttpClient(false);
        }
        // A run or test sets zhitong.baseUrl to send every request, absolute URLs too, to that server.
        mHttpClient = mHttpClient.newBuilder().addInterceptor(chain -> {
            // The property is read for each request, so setting or clearing it takes effect
            // without rebuilding. Only scheme, host and port are replaced, so the path, such as
            // the api/ prefix, and the query are kept.
            String local = System.getProperty(LOCAL_BASE_URL);
            if (local == null) return chain.proceed(chain.request());
            HttpUrl to = HttpUrl.get(local);
            return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
        }).build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mHttpClient)
                .addConverterFactory(FastJsonFactory.create())//JSON
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())// RxJava
                .build();
    }

    //返回RetrofitClient单例对象中的Retrofit对象
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

}
