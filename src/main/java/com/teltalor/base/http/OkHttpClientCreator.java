/*
 * Builds a new OkHttp client on each call, with a longer read and write timeout for uploads. An
 * interceptor copies the common headers onto every request, and the single persistent cookie store
 * supplies and receives the cookies.
 */
package com.teltalor.base.http;

import com.teltalor.base.BaseApplication;
import com.teltalor.base.http.manager.HeaderManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the OkHttp clients: every request carries the common headers of {@link HeaderManager}
 * and the persisted session cookies.
 */
public class OkHttpClientCreator {
    private static final long TIMEOUT_SECONDS = 30;
    /** Uploads send whole videos, so they may take much longer to write and answer. */
    private static final long UPLOAD_TIMEOUT_SECONDS = 300;

    public static OkHttpClient create(boolean isUpload) {
        // Only reads and writes get the longer value; connecting is limited to 30 seconds for both
        // kinds of client.
        long timeout = isUpload ? UPLOAD_TIMEOUT_SECONDS : TIMEOUT_SECONDS;
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .cookieJar(PersistentCookieStore.getInstance(BaseApplication.getContext()))
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // The headers are read again for every request, so a header changed after the
                    // client was built still applies; header() replaces any value of the same name
                    // already on the request.
                    for (Map.Entry<String, String> header : HeaderManager.getInstance().getHeaders().entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }
}
