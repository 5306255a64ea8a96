/*
 * Exposes the video endpoints to injected callers. Each method passes the media id straight to a
 * Retrofit-created VideoApiService and returns its Observable unchanged.
 */
package com.qualaren.ycl.video_api

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.video_api.bean.VideoAuth
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * 视频服务API
 */

class VideoApi @Inject constructor(retrofit: Retrofit) {
    /**
     * Created once for each VideoApi instance, from the Retrofit instance supplied through
     * injection.
     */
    private val mService: VideoApiService = retrofit.create(VideoApiService::class.java)

    fun queryVideoAuth(mediaId: String): Observable<ZflBaseApiResult<VideoAuth>> {
        return mService.queryVideoAuth(mediaId)
    }

    fun queryDownloadUrl(mediaId: String): Observable<ZflBaseApiResult<String>> {
        return mService.queryDownloadUrl(mediaId)
    }
}
