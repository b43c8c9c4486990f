package com.radiusnetworks.flybuy.api.network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ErrorInterceptor implements Interceptor {
    /**
     * Any failure below this point leaves as an IOException, so the call reports it as a
     * transport error instead of crashing the calling thread.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
