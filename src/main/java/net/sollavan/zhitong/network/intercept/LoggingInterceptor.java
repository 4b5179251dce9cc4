/*
 * Logs each request's URL, headers and body, then times the call and logs the response headers and
 * status code, passing the response through unchanged. The request body is serialized into a
 * separate buffer for logging before the call proceeds.
 */
package net.sollavan.zhitong.network.intercept;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import net.sollavan.zhitong.util.LogUtil;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 自定义okhttp的interceptor
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Fallback charset when the request body's content type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();

        // Start time in nanoseconds; its difference from t2 after the call covers the whole
        // downstream round trip.
        long t1 = System.nanoTime();//请求发起的时间
        LogUtil.d(String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // contentLength() is -1 when OkHttp cannot know the size in advance, so the logged
            // byte count can be -1.
            String logMsg = "--> Start " + request.method() + " " + request.url() + " " + "(" + requestBody.contentLength() + "-byte body)";
            Buffer buffer = new Buffer();
            // Serializes a copy of the body into memory just for logging; the request passed to
            // proceed below is the same object.
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Uses the charset parameter of the content type, e.g. application/json;
                // charset=GBK is read as GBK, and falls back to UTF-8 when there is none.
                charset = contentType.charset(UTF8);
            }

            String readString = buffer.readString(charset);

            LogUtil.e(logMsg + "\n" + readString + "\n" + "--> END " + request.method() +
                    " (" + requestBody.contentLength() + "-byte body)");
        }

        //打印完请求信息后，你还要接着发起请求，不要忘记了
        Response response = chain.proceed(request);

        long t2 = System.nanoTime();//收到响应的时间

        // Elapsed time converts nanoseconds to milliseconds, e.g. 12,345,678 ns prints as 12.3ms;
        // the status code is appended after the header block.
        LogUtil.d(String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()) + "statusCode:" + response.code());

        return response;
    }

    private void logJsonResponse(Response response) {
        try {
            BufferedSource source = response.body().source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            String responseBodyStr = buffer.clone().readString(Charset.forName("UTF-8"));
            if (!TextUtils.isEmpty(responseBodyStr)) {
                LogUtil.e(responseBodyStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析服务器响应的内容
     */
    private void parseResponseToString(Response response) {
        try {
            //获取content的流
            InputStream stream = response.body().byteStream();
            //通过GZIPInputStream解压
            GZIPInputStream zipStream = new GZIPInputStream(stream);
            //设置接收流的格式
            Reader reader = new InputStreamReader(zipStream, "UTF-8");
            Writer writer = new StringWriter();
            char[] buffer = new char[1024 * 10];
            for (int i = 0; (i = reader.read(buffer)) > 0; ) {
                //读取转化成字符串
                writer.write(buffer, 0, i);
            }
            String body = writer.toString();

            if (!TextUtils.isEmpty(body)) {
                LogUtil.e(body);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
