/*
 * Declares the HTTP endpoints for parent-side student data, lessons, leave workflows, homework and
 * messages as a Retrofit interface whose methods each return an RxJava Observable. Most responses
 * are wrapped in ZflBaseApiResult. switchStu and updateAvatar return SimpleCodeResp instead. Path
 * segments come from @Path parameters, and request bodies come from @Body objects serialized by
 * the configured converter.
 */
package com.qualaren.ycl.parent.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.AvatarReq
import com.teltalor.base.http.resp.SimpleCodeResp
import com.qualaren.ycl.etv_api.req.PageReq
import com.qualaren.ycl.parent.bean.LessonConsumeRecord
import com.qualaren.ycl.parent.bean.MyLessonHourRecord
import com.qualaren.ycl.parent.http.req.EmptyReqBody
import com.qualaren.ycl.parent.http.req.MyHomeworkReq
import com.qualaren.ycl.parent.http.req.RevokeVacationReqBody
import com.qualaren.ycl.parent.http.req.SwapLessonsReq
import com.qualaren.ycl.parent.http.resp.AvailableLessonResp
import com.qualaren.ycl.parent.http.resp.BannerResp
import com.qualaren.ycl.parent.http.resp.CourseResp
import com.qualaren.ycl.parent.http.resp.LessonResp
import com.qualaren.ycl.parent.http.resp.MyHomeworkResp
import com.qualaren.ycl.parent.http.resp.StuVacationResp
import com.qualaren.ycl.user.http.resp.StuResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ParentService {

    /**
     * Supplies the balances that ParentApi.fetchCrtStuBean passes to StuBean's two-argument
     * constructor.
     */
    @GET("api/edu/v1/class/balance/my")
    fun fetchAvailableLessons(): Observable<ZflBaseApiResult<AvailableLessonResp>>

    @POST("api/edu/v1/article/public/app_index_banner")
    fun fetchBanner(@Body req: EmptyReqBody): Observable<ZflBaseApiResult<List<BannerResp>>>

    @GET("api/edu/v1/student/current")
    fun fetchStuCurrent(): Observable<ZflBaseApiResult<StuResp>>

    @GET("api/edu/v1/student/my")
    fun fetchMyStu(): Observable<ZflBaseApiResult<List<StuResp>>>

    /**
     * stuId is placed in the path, and the POST still sends an empty body.
     */
    @POST("api/edu/v1/switch/{stuId}")
    fun switchStu(@Path("stuId") stuId: String, @Body body: EmptyReqBody): Observable<SimpleCodeResp>

    @POST("api/edu/v1/student/update/my")
    fun updateAvatar(@Body req: AvatarReq): Observable<SimpleCodeResp>

    /**
     * Paged through the PageReq built in ParentApi.fetchStuVacations.
     */
    @POST("api/edu/v1/wf/proc/hist/my")
    fun stuVacations(@Body body: PageReq): Observable<ZflBaseApiResult<List<StuVacationResp>>>

    @POST("api/edu/v1/wf/proc/inst/cancel")
    fun revokeVacation(@Body body: RevokeVacationReqBody): Observable<ZflBaseApiResult<Any>>

    @GET("api/edu/v1/class/student/my/joined")
    fun joinedCourses(): Observable<ZflBaseApiResult<List<CourseResp>>>

    /**
     * cid fills the path segment; ParentApi passes its id argument here.
     */
    @GET("api/edu/v1/class/ins/student/my/notFinished/{cid}")
    fun notFinishLessons(@Path("cid") cid: Long): Observable<ZflBaseApiResult<List<LessonResp>>>

    @GET("api/edu/v1/class/def/swap/class/{sid}")
    fun swapCourses(@Path("sid") sid: Long): Observable<ZflBaseApiResult<List<CourseResp>>>

    @POST("api/edu/v1/class/ins/list/notFinish")
    fun swapLessons(@Body req: SwapLessonsReq): Observable<ZflBaseApiResult<List<LessonResp>>>

    /**
     * Takes a raw map, so the same endpoint serves the swap, one-to-one and freeze requests that
     * ParentApi builds.
     */
    @POST("api/edu/v1/wf/proc/inst/start")
    fun askVacation(@Body req: HashMap<String, Any>): Observable<ZflBaseApiResult<Any>>

    @POST("api/edu/v1/circle/student/page/list/my")
    fun fetchMyHomework(@Body body: MyHomeworkReq): Observable<ZflBaseApiResult<List<MyHomeworkResp>>>

    @GET("api/edu/v1/message/unread")
    fun getUnreadMsgNum(): Observable<ZflBaseApiResult<String>>

    /**
     * The leading slash makes this path resolve from the host root, dropping any path in the base
     * URL, unlike the relative paths above.
     */
    @POST("/api/edu/v1/class/ins/student/page/list/my/finish")
    fun getLessonConsumeRecords(@Body body:EmptyReqBody):Observable<ZflBaseApiResult<List<LessonConsumeRecord>>>

    /**
     * Also resolved from the host root because of the leading slash.
     */
    @GET("/api/edu/v1/class/balance/my/rule/detail")
    fun getMyLessonHourRecord():Observable<ZflBaseApiResult<List<MyLessonHourRecord>>>
}
