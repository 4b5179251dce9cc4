// Stand-in for the AndroidVideoCache library (com.danikula:videocache, not served): no local
// caching proxy runs here, so getProxyUrl hands back the source URL and players stream it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    private final long maxCacheSize;

    private HttpProxyCacheServer(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    /**
     * The address a player should open for {@code url}: the source itself, as nothing is cached.
     */
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(maxCacheSize);
        }
    }
}
