/*
 * Logs each request and response passing through the OkHttp chain. It logs the URL, connection and
 * headers first, then for requests with a body, the method, length and full body text. After the
 * call it logs the URL, the elapsed milliseconds, the headers and the status code. The response
 * body is never read here, so downstream converters still get it intact.
 */
package com.talvoto.zhitong.network.intercept;

import android.text.TextUtils;

import com.talvoto.zhitong.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * <p>
 * 网络请求日志记录
 */

public class LoggingInterceptor implements Interceptor {

    /**
     * Fallback charset when a body's content type gives none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Taken before the body is copied, so the reported time also includes the logging work.
        long t1 = System.nanoTime();
        // In an application interceptor chain.connection() is null and prints as such.
        LogUtil.d(String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        RequestBody requestBody = request.body();
        // GET-style requests have no body and skip the body log entirely.
        if (requestBody != null) {
            StringBuilder sb = new StringBuilder("--> Start ").append(request.method())
                    .append(" ")
                    .append(request.url())
                    .append(" (")
                    .append(requestBody.contentLength())
                    .append("-byte body)");

            Buffer buffer = new Buffer();
            // Writes a full copy of the body into memory just for the log; the real body is
            // written again when the request is sent.
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Uses the charset parameter from the content type, or UTF-8 when there is none.
                charset = contentType.charset(UTF8);
            }

            sb.append("\n");
            sb.append(buffer.readString(charset));
            sb.append("\n");
            sb.append("--> END ")
                    .append(request.method())
                    .append(" (")
                    .append(requestBody.contentLength())
                    .append("-byte body)");

            // The body is logged at error level, while the timing lines use debug level.
            LogUtil.e(sb.toString());
        }

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds; for example, 12,345,678 ns prints as
        // 12.3ms.
        LogUtil.d(String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers())+"statusCode:"+response.code());

        return response;
    }

    private void logJsonResponse(Response response) {

        try {

            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            String respString = source.buffer().clone().readString(Charset.forName("UTF-8"));
            if (!TextUtils.isEmpty(respString))
                LogUtil.e(respString);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseResponseToString(Response response) {
        Reader jsonReader = null;
        try {

            InputStream inputStream = response.body().byteStream();
            GZIPInputStream gzipStream = new GZIPInputStream(inputStream);

            jsonReader = new InputStreamReader(gzipStream, "UTF-8");
            Writer writer = new StringWriter();
            char[] buffer = new char[10240];
            int n;
            while ((n = jsonReader.read(buffer)) > 0) {
                writer.write(buffer, 0, n);
            }
            String resultJson = writer.toString();
            if (!TextUtils.isEmpty(resultJson))
                LogUtil.e(resultJson);

        } catch (IOException e) {
            e.printStackTrace();

        }

    }
}
