/*
 * Wraps a GalleryService proxy created from the application's shared Retrofit and exposes its
 * streaming file download.
 */
package com.teltalor.gallery;

import com.teltalor.base.BaseApplication;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class GalleryApi {
    private GalleryService service;

    public GalleryApi() {
        // Each GalleryApi makes its own service proxy from the application component's Retrofit
        // instance.
        service = BaseApplication.getInstance().getApplicationComponent().getRetrofit().create(GalleryService.class);
    }

    public Observable<ResponseBody> downLoadFile(String url) {
        return service.downLoadFile(url);
    }
}
