/*
 * Declares the Retrofit endpoints for the TV feature, each returning an RxJava Observable of a
 * ZflBaseApiResult envelope. Paged lists take a PageReq body, and per-item actions put the id in
 * the path. ETvApi is the only shown caller.
 */
package com.qualaren.ycl.etv_api

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.CommentReq
import com.teltalor.base.http.req.EmptyReqBody
import com.teltalor.base.http.resp.CommentResp
import com.qualaren.ycl.etv_api.req.PageReq
import com.qualaren.ycl.etv_api.req.PublishParam
import com.qualaren.ycl.etv_api.resp.MyEtvResp
import com.qualaren.ycl.parent_api.resp.EtvResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ETvService {
    @POST("/api/edu/v1/class/student/tv/page/favorite/turning")
    fun fetchRecommendEtv(@Body req: EmptyReqBody): Observable<ZflBaseApiResult<MyEtvResp>>

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path,
     * whereas the slash-prefixed paths resolve from the host root; liked=Y is fixed into every
     * request.
     */
    @POST("api/edu/v1/class/student/tv/page/list?liked=Y")
    fun fetchEtvWorks(@Body pageReq: PageReq): Observable<ZflBaseApiResult<List<EtvResp>>>

    @POST("/api/edu/v1/class/student/tv/page/list/my?liked=Y")
    fun fetchMyEtvWorks(@Body pageReq: PageReq): Observable<ZflBaseApiResult<List<EtvResp>>>

    @POST("/api/edu/v1/class/student/tv/my/like/page")
    fun fetchMyEtvLiked(@Body pageReq: PageReq): Observable<ZflBaseApiResult<MyEtvResp>>

    /**
     * Toggling a like is a PUT whose desired state arrives as the flag query parameter.
     */
    @PUT("/api/edu/v1/class/student/tv/like/{eid}")
    fun switchLike(
        @Path("eid") eid: String,
        @Query("flag") flag: String
    ): Observable<ZflBaseApiResult<Int>>

    @POST
    fun loadComments(
        @Url url: String,
        @Body pageReq: PageReq
    ): Observable<ZflBaseApiResult<List<CommentResp>>>

    /**
     * Sending a comment uses PUT on the same path that comment listing POSTs to.
     */
    @PUT("/api/edu/v1/class/student/tv/comment/{etvId}")
    fun sendHomeworkComment(
        @Path("etvId") etvId: String,
        @Body commentReq: CommentReq
    ): Observable<ZflBaseApiResult<Long>>

    @POST("/api/edu/v1/class/student/tv/create")
    fun createEtv(@Body body: PublishParam): Observable<ZflBaseApiResult<Long>>

    /**
     * The id to delete travels only in the path; there is no request body.
     */
    @DELETE("/api/edu/v1/class/student/tv/delete/{etvId}")
    fun deleteEtv(@Path("etvId") etvId: String): Observable<ZflBaseApiResult<Long>>
}
