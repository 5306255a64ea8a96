/*
 * Retrofit interface that downloads from a URL given at call time and returns the raw response
 * body as an RxJava Observable.
 */
package com.teltalor.gallery;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface GalleryService {

    /**
     * 下载文件
     * 因为@Streaming标注的这个下载方法的响应体很大，为了不出现OOM可以使用@Streaming注解标注后，
     * 单独处理这个方法的返回数据，不要直接转String
     * @param downloadUrl 文件地址
     */
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String downloadUrl);
}
