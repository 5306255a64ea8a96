/*
 * Retrofit declaration of the courseware GET endpoints, resolved against the base URL of the
 * Retrofit instance. Each returns an Observable of a result wrapper. The list endpoints wrap
 * lists, and the detail and play-auth endpoints wrap single objects. Every argument is sent as a
 * query parameter.
 */
package com.qualaren.ycl.courseware.http

import com.teltalor.base.http.ZflBaseApiResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CoursewareService {

    @GET("api/edu/v1/course/levels")
    fun queryLanguage(): Observable<ZflBaseApiResult<List<LanguageResp>>>

    @GET("api/edu/v1/course/authed/status")
    fun queryGrade(@Query("levelId") levelId: String): Observable<ZflBaseApiResult<List<GradeResp>>>

    @GET("api/edu/v1/course/items")
    fun queryList(@Query("encryptId") encryptId: String): Observable<ZflBaseApiResult<List<CoursewareResp>>>

    @GET("api/edu/v1/course/item/detail")
    fun queryCourseware(@Query("encryptId") encryptId: String): Observable<ZflBaseApiResult<CoursewareResp>>

    @GET("api/edu/v1/media/vod/play/auth/")
    fun queryVideoAuth(@Query("mediaId") mediaId: String): Observable<ZflBaseApiResult<VideoAuth>>

}
