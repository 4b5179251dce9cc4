package net.sollavan.zhitong.position;

import com.sun.net.httpserver.HttpServer;

import net.sollavan.zhitong.stub.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: while open, the app's calls go through a proxy on 127.0.0.1 to the backend stand-in, but a call whose
 * path and query hold the given text gets the given answer from the proxy itself (as from a server in trouble).
 */
final class Replies implements AutoCloseable {

    private final String backend = System.getProperty(BackendServer.BASE_URL_PROPERTY);
    private final HttpServer proxy;
    /** The calls the proxy got, as path and query. */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    Replies(String call, String json) throws IOException {
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            String path = ex.getRequestURI().getRawPath().substring(1) + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
            calls.add(path);
            byte[] answer = json.getBytes(StandardCharsets.UTF_8);
            if (!path.contains(call)) {
                HttpURLConnection c = (HttpURLConnection) new URL(backend + path).openConnection();
                c.setRequestMethod(ex.getRequestMethod());
                for (String h : new String[]{"Cookie", "Content-Type"}) {
                    if (ex.getRequestHeaders().containsKey(h)) c.setRequestProperty(h, ex.getRequestHeaders().getFirst(h));
                }
                byte[] body = ex.getRequestBody().readAllBytes();
                if (body.length > 0) {
                    c.setDoOutput(true);
                    c.getOutputStream().write(body);
                }
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    answer = in == null ? new byte[0] : in.readAllBytes();
                }
            }
            ex.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        proxy.start();
        System.setProperty(BackendServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
    }

    @Override
    public void close() {
        System.setProperty(BackendServer.BASE_URL_PROPERTY, backend);
        proxy.stop(0);
    }
}
