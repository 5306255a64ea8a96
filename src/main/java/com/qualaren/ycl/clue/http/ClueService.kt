/*
 * Declares the Retrofit endpoints for clue screens: listing clues by category or page, claiming,
 * assigning, releasing, creating, updating and deleting clues, follow-up records, staff by role,
 * and class lookups. Each method only describes a request; Retrofit builds the implementation, and
 * nothing is sent until the returned RxJava Observable is subscribed. Most responses wrap their
 * payload in ZflBaseApiResult, but inviteListen yields a bare SimpleCodeResp.
 */
package com.qualaren.ycl.clue.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.SimpleCodeResp
import com.teltalor.base.http.resp.StaffResp
import com.qualaren.ycl.clazz_api.http.req.ClassTimeReq
import com.qualaren.ycl.clazz_api.http.req.ClassTypeReq
import com.qualaren.ycl.clazz_api.http.req.InviteListenReq
import com.qualaren.ycl.clazz_api.http.resp.ClassTimeResp
import com.qualaren.ycl.clazz_api.http.resp.ClassTypeResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzLevelResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzTypeResp
import com.qualaren.ycl.clue.http.req.AssignClueReq
import com.qualaren.ycl.clue.http.req.BatchAssignClueReq
import com.qualaren.ycl.clue.http.req.ClueReq
import com.qualaren.ycl.clue.http.req.FollowReq
import com.qualaren.ycl.clue.http.req.PageClueReq
import com.qualaren.ycl.clue.http.req.UpdateClueReq
import com.qualaren.ycl.clue.http.resp.AssignClueResp
import com.qualaren.ycl.clue.http.resp.ClueResp
import com.qualaren.ycl.clue.http.resp.PagedClueResp
import com.qualaren.ycl.clue_api.http.resp.FollowResp
import com.qualaren.ycl.clue_api.http.resp.req.CreateFollowReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ClueService {

    /**
     * These five list endpoints post the same ClueReq body and differ only in the last path
     * segment: listMy, listOther, listAll, listAvailable and listInvalid.
     */
    @POST("api/edu/v1/crm/clue/listMy")
    fun fetchMyClue(@Body body: ClueReq): Observable<ZflBaseApiResult<List<ClueResp>>>

    @POST("api/edu/v1/crm/clue/listOther")
    fun fetchAllocatedClue(@Body body: ClueReq): Observable<ZflBaseApiResult<List<ClueResp>>>

    @POST("api/edu/v1/crm/clue/listAll")
    fun fetchAllClue(@Body body: ClueReq): Observable<ZflBaseApiResult<List<ClueResp>>>

    @POST("api/edu/v1/crm/clue/listAvailable")
    fun fetchSeaClue(@Body body: ClueReq): Observable<ZflBaseApiResult<List<ClueResp>>>

    @POST("api/edu/v1/crm/clue/listInvalid")
    fun fetchInvalidClue(@Body body: ClueReq): Observable<ZflBaseApiResult<List<ClueResp>>>

    /**
     * 通用的获取clue方法
     */
    @POST("api/edu/v1/crm/clue/listByType")
    fun fetchClue(@Body body: ClueReq): Observable<ZflBaseApiResult<List<ClueResp>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than appending
     * it to the base URL's path. The type goes in the query string, while filters and paging
     * travel in the PageClueReq body.
     */
    @POST("/api/edu/v1/crm/clue/page/turning")
    fun fetchPageClue(@Query("type") type: String, @Body body: PageClueReq): Observable<ZflBaseApiResult<PagedClueResp>>

    /**
     * The clue id is substituted into the URL path, and no request body is sent.
     */
    @POST("api/edu/v1/crm/clue/claim/{clueId}")
    fun acquireClue(@Path("clueId") clueId: Long): Observable<ZflBaseApiResult<Long>>

    /**
     * The clue id goes in the path, and the assignment details go in the AssignClueReq body.
     */
    @POST("api/edu/v1/crm/clue/assign/{clueId}")
    fun assignClue(@Path("clueId") clueId: Long, @Body body: AssignClueReq): Observable<ZflBaseApiResult<Long>>

    /**
     * Unlike assignClue, the clues to assign are carried in the body rather than in the path.
     */
    @POST("/api/edu/v1/crm/clue/batch/assign")
    fun batchAssignClues(@Body body: BatchAssignClueReq): Observable<ZflBaseApiResult<Long>>

    @POST("api/edu/v1/crm/clue/create")
    fun createClue(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ZflBaseApiResult<Long>>

    /**
     * This is the only clue call whose payload is an Int rather than a Long.
     */
    @DELETE("api/edu/v1/crm/clue/delete/{clueId}")
    fun deleteClue(@Path("clueId") clueId: Long): Observable<ZflBaseApiResult<Int>>

    @POST("api/edu/v1/crm/clue/release/{clueId}")
    fun releaseClue(@Path("clueId") clueId: Long): Observable<ZflBaseApiResult<Long>>

    @POST("api/edu/v1/crm/clue/update")
    fun updateClue(@Body body: UpdateClueReq): Observable<ZflBaseApiResult<Long>>

    /**
     * This overload posts to the same endpoint as the typed version, but its body is built from an
     * arbitrary key-value map.
     */
    @POST("api/edu/v1/crm/clue/update")
    fun updateClue(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ZflBaseApiResult<Long>>

    @POST("api/edu/v1/crm/clue/trace/list")
    fun fetchFollow(@Body body: FollowReq): Observable<ZflBaseApiResult<List<FollowResp>>>

    @POST("api/edu/v1/crm/clue/trace/create")
    fun createFollow(@Body body: CreateFollowReq): Observable<ZflBaseApiResult<Long>>

    /**
     * The role is placed into the path as given. getAssignSales calls this same route with the
     * role fixed to ADVISOR but parses the list as AssignClueResp.
     */
    @GET("/api/edu/v1/staff/role/{role}")
    fun fetchStaff(@Path("role") role: String): Observable<ZflBaseApiResult<List<StaffResp>>>
    /**
     * 获取分配老师列表
     */
    @GET("api/edu/v1/staff/role/ADVISOR")
    fun getAssignSales(): Observable<ZflBaseApiResult<List<AssignClueResp>>>

    /**
     * 获取课程类别
     */
    @GET("api/edu/v1/type/classType")
    fun fetchClazzType(): Observable<ZflBaseApiResult<List<ClazzTypeResp>>>

    /**
     * 获取课程列表
     */
    @POST("api/edu/v1/class/def/list")
    fun fetchClass(@Body classTypeReq: ClassTypeReq): Observable<ZflBaseApiResult<List<ClassTypeResp>>>


    /**
     * This lookup has no parameters and no body.
     */
    @GET("api/edu/v1/type/classLevel")
    fun fetchClazzLevel(): Observable<ZflBaseApiResult<List<ClazzLevelResp>>>

    /**
     * 获取未结束的上课时间
     */
    @POST("api/edu/v1/class/ins/list/notFinish")
    fun fetchClassTime(@Body classTimeReq: ClassTimeReq): Observable<ZflBaseApiResult<List<ClassTimeResp>>>

    /**
     * This is a PUT with a leading-slash path, and it returns SimpleCodeResp without the
     * ZflBaseApiResult wrapper.
     */
    @PUT("/api/edu/v1/crm/clue/invite/audition/{clueId}")
    fun inviteListen(@Path("clueId") clueId: Long, @Body inviteListenReq: InviteListenReq): Observable<SimpleCodeResp>

    /**
     * 获取线索详细
     */
    @GET("api/edu/v1/crm/clue/{clueId}")
    fun fetchClueDetail(@Path("clueId") clueId: Long): Observable<ZflBaseApiResult<ClueResp>>

}
