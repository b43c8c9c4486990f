/*
 * Builds an OkHttp disk cache capped at CACHE_SIZE_BYTES.
 */
package com.radiusnetworks.flybuy.api.network.common;

import java.io.File;

public final class ApiCache {
    // 10 MiB
    public static final Long CACHE_SIZE_BYTES = 10485760L;
    public final okhttp3.Cache cache;
    public final boolean cacheEnabled = false;

    public ApiCache(String baseUrl, File cacheDir) {
        // The cache lives in a fixed-name subdirectory of cacheDir's absolute path, so every
        // instance given the same cacheDir points at the same directory.
        this.cache = new okhttp3.Cache(new File(cacheDir.getAbsolutePath(), "com.radiusnetworks.flybuy.sdk.api"), CACHE_SIZE_BYTES.longValue());
    }
}
