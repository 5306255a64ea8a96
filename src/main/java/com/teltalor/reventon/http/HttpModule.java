/*
 * Dagger module built through its Builder, which stores the base URL and two OkHttp clients
 * without checking them. Each provider builds a Retrofit through createRetrofit. The regular one
 * uses the regular client; the upload one uses the upload client and is wrapped in
 * UploadRetrofitWrap. ApplicationScope keeps one of each per application component.
 */
package com.teltalor.reventon.http;

import com.teltalor.reventon.scope.ApplicationScope;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the regular Retrofit and the upload one; both use the same base URL, Gson and RxJava 2,
 * and differ only in their OkHttp client.
 */
@Module
public class HttpModule {
    private final String mBaseUrl;
    private final OkHttpClient mOkHttpClient;
    private final OkHttpClient mUploadOkHttpClient;

    /**
     * Private, so the only way in is Builder.build.
     */
    private HttpModule(Builder builder) {
        mBaseUrl = builder.baseUrl;
        mOkHttpClient = builder.okHttpClient;
        mUploadOkHttpClient = builder.uploadOkHttpClient;
    }

    @ApplicationScope
    @Provides
    Retrofit provideRetrofit() {
        return createRetrofit(mOkHttpClient);
    }

    @ApplicationScope
    @Provides
    UploadRetrofitWrap provideUploadRetrofitWrap() {
        return new UploadRetrofitWrap(createRetrofit(mUploadOkHttpClient));
    }

    private Retrofit createRetrofit(OkHttpClient client) {
        // Gson turns bodies into objects and the RxJava 2 adapter lets service methods return Rx
        // types; Retrofit requires the base URL to end in a slash.
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static class Builder {
        private String baseUrl;
        private OkHttpClient okHttpClient;
        private OkHttpClient uploadOkHttpClient;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setUploadOkHttpClient(OkHttpClient uploadOkHttpClient) {
            this.uploadOkHttpClient = uploadOkHttpClient;
            return this;
        }

        /**
         * Copies the current values; unset ones stay null and are only used when Dagger first
         * calls a provider.
         */
        public HttpModule build() {
            return new HttpModule(this);
        }
    }
}
