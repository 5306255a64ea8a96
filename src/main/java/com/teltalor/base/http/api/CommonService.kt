/*
 * Retrofit interface for media uploads: getting video upload authorisation and strategy, reading
 * the compression setting, PUTting a raw body to a full URL, and posting multipart files. Five
 * calls return an Observable of ZflBaseApiResult. uploadVideo returns a Completable that only
 * signals completion or error.
 */
package com.teltalor.base.http.api

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.api.resp.UploadResp
import com.teltalor.base.http.api.resp.VideoUploadStrategyResp
import com.teltalor.base.http.req.VideoUploadAuthReq
import com.teltalor.base.http.resp.VideoUploadAuthResp

import io.reactivex.Completable
import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonService {

    @POST("/api/edu/v1/media/vod/up/url")
    fun queryVideoUploadAuth(@Body videoUploadAuthReq: VideoUploadAuthReq): Observable<ZflBaseApiResult<VideoUploadAuthResp>>

    @GET("/api/edu//v1/attch/web")
    fun queryVideoUploadStrategy(@Query("fileName") fileName: String): Observable<ZflBaseApiResult<VideoUploadStrategyResp>>

    @GET("/api/edu/v1/media/vod/quantity")
    fun queryVideoCompressQuantity(): Observable<ZflBaseApiResult<String>>

    @PUT
    fun uploadVideo(@Url url: String, @Body requestBody: RequestBody): Completable

    @Multipart
    @POST("/api/edu/v1/attch/cdn")
    fun upload(@Part vararg part: MultipartBody.Part): Observable<ZflBaseApiResult<UploadResp>>

    /**
     * Has the same path and parameter shape as upload, so Retrofit builds identical requests for
     * both.
     */
    @Multipart
    @POST("/api/edu/v1/attch/cdn")
    fun uploadFileWithProgress(@Part vararg part: MultipartBody.Part): Observable<ZflBaseApiResult<UploadResp>>

}
