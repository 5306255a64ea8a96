/*
 * Declares the Retrofit GET endpoints for video play authorisation and download URLs. Both take
 * the media id as the mediaId query parameter and wrap their payload in ZflBaseApiResult.
 */
package com.qualaren.ycl.video_api

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.video_api.bean.VideoAuth
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 视频服务API
 */

interface VideoApiService {


    @GET("api/edu/v1/media/vod/play/auth")
    fun queryVideoAuth(@Query("mediaId")mediaId: String): Observable<ZflBaseApiResult<VideoAuth>>

    /**
     * Unlike the play-auth call, this endpoint's payload is a plain String.
     */
    @GET("api/edu/v1/media/download/url")
    fun queryDownloadUrl(@Query("mediaId")mediaId: String): Observable<ZflBaseApiResult<String>>

}
