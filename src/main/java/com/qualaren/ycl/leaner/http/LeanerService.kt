/*
 * Declares the Retrofit HTTP endpoints for the learner screens: roster lists, joined courses,
 * lesson balances, bookable lessons, clue follow-ups, staff lookup and edits to learner and clue
 * records. Retrofit generates the implementation, and each call returns a cold RxJava Observable,
 * so no request is sent until something subscribes. Every reply comes wrapped in ZflBaseApiResult,
 * with the payload type given by its type argument. Each {name} placeholder in a path is filled
 * from the matching @Path argument. The Map bodies carry @JvmSuppressWildcards so their Java
 * signature stays Map<String, Object> without the wildcard Kotlin would otherwise emit, which
 * keeps the type simple for Retrofit's body converter.
 */
package com.qualaren.ycl.leaner.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.EmptyReqBody
import com.teltalor.base.http.req.PagedReq
import com.qualaren.ycl.clazz_api.http.resp.ClazzLevelResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.clazz_api.http.resp.LessonDetailResp
import com.qualaren.ycl.clue_api.http.resp.FollowResp
import com.qualaren.ycl.clue_api.http.resp.req.CreateFollowReq
import com.qualaren.ycl.leaner.http.req.ArrangeLessonReq
import com.qualaren.ycl.leaner.http.req.CourseFilterCategoryReq
import com.qualaren.ycl.leaner.http.req.LeanerListReq
import com.qualaren.ycl.leaner.http.req.RecordReq
import com.qualaren.ycl.leaner.http.resp.CategoryCourseResp
import com.qualaren.ycl.leaner.http.resp.CategoryResp
import com.qualaren.ycl.leaner.http.resp.CourseResp
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp
import com.qualaren.ycl.leaner.http.resp.LeanerListResp
import com.qualaren.ycl.leaner.http.resp.PagedLeanerResp
import com.qualaren.ycl.leaner.http.resp.StaffResp
import com.qualaren.ycl.leaner.http.resp.StudentTypeResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Api接口
 */
interface LeanerService {

    /**
     *
     * 获取花名册列表
     */
    @POST("/api/edu/v1/class/balance/page/list/{categoryId}")
    fun fetchList(
        @Path("categoryId") categoryId: String,
        @Body body: LeanerListReq
    ): Observable<ZflBaseApiResult<List<LeanerListResp>>>


    /**
     * 获取班级等级列表, a parameterless GET whose result arrives as a list of ClazzLevelResp.
     */
    @GET("/api/edu/v1/type/classLevel")
    fun fetchClazzLevel(): Observable<ZflBaseApiResult<List<ClazzLevelResp>>>

    /**
     *
     * 获取已购已报课程
     */
    @GET("/api/edu/v1/class/student/student/{stuId}/joined")
    fun fetchJoinedCourse(
        @Path("stuId") studentId: String
    ): Observable<ZflBaseApiResult<List<CourseResp>>>

    /**
     * 获取课时列表
     */
    @GET("/api/edu/v1/class/balance/detail/student/{studentId}")
    fun fetchStudentBalanceDetail(@Path("studentId") studentId: String ): Observable<ZflBaseApiResult<LeanerDetailResp>>



    /**
     * 获取可预约课程分类列表
     */
    @POST("/api/edu/v1/class/def/list")
    fun fetchCategoryCourse(@Body reqParam: CourseFilterCategoryReq): Observable<ZflBaseApiResult<List<CategoryCourseResp>>>


    /**
     * 根据课程ID查询尚未预约的课程
     */
    @GET("/api/edu/v1/class/ins/student/notjoined/{studentId}/{courseId}")
    fun fetchNotJoinedLesson(@Path("studentId") studentId: String, @Path("courseId") courseId: String): Observable<ZflBaseApiResult<List<LessonDetailResp>>>


    /**
     * 获取线索跟进记录列表
     */
    @POST("/api/edu/v1/crm/clue/trace/list")
    fun fetchFollow(@Body req: RecordReq): Observable<ZflBaseApiResult<List<FollowResp>>>


    /**
     * 获取某角色的所有人员
     */
    @GET("/api/edu/v1/staff/role/{role}")
    fun fetchStaff(@Path("role") role: String): Observable<ZflBaseApiResult<List<StaffResp>>>


    /**
     * 创建线索跟进
     */
    @POST("/api/edu/v1/crm/clue/trace/create")
    fun createFollow(@Body body: CreateFollowReq): Observable<ZflBaseApiResult<Long>>


    /**
     * 创建线索
     */
    @POST("/api/edu/v1/crm/clue/create")
    fun createClue(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ZflBaseApiResult<Long>>


    /**
     * 修改线索
     */
    @POST("/api/edu/v1/crm/clue/update")
    fun updateClue(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ZflBaseApiResult<Long>>


    /**
     * 获取课程分类
     */
    @GET("/api/edu/v1/type/classType")
    fun fetchCourseCategory(): Observable<ZflBaseApiResult<List<CategoryResp>>>

    /**
     * 加课预约
     */
    @POST("/api/edu/v1/class/def/register")
    fun arrangeLesson(@Body req: ArrangeLessonReq): Observable<ZflBaseApiResult<Long>>

    /**
     * 获取学员类型
     */
    @GET("/api/edu/v1/class/balance/query/type")
    fun fetchStudentType(): Observable<ZflBaseApiResult<List<StudentTypeResp>>>


    /**
     * 获取学员详情
     */
    @GET("/api/edu/v1/student/{studentId}")
    fun fetchStudentInfoDetail(
        @Path("studentId") studentId: String
    ): Observable<ZflBaseApiResult<LeanerDetailResp.LeanerInfo>>


    /**
     * 编辑学员
     */
    @POST("/api/edu/v1/student/update")
    fun updateLeanerInfo(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ZflBaseApiResult<Long>>


    /**
     * 分页获取花名册: the same categoryId path slot as fetchList but on the page/turning route, with a
     * PagedReq body; unlike fetchList it yields one PagedLeanerResp object rather than a list.
     */
    @POST("/api/edu/v1/class/balance/page/turning/{categoryId}")
    fun fetchPagedFilteredList(
        @Path("categoryId") categoryId: String,
        @Body body: PagedReq
    ): Observable<ZflBaseApiResult<PagedLeanerResp>>

    /**
     * Posts an empty body to the class/def/list route that fetchCategoryCourse posts a filter to,
     * and parses the reply as ClazzResp items. This path has no leading slash, so Retrofit
     * resolves it against the base URL's own path; the slash-prefixed paths above resolve from the
     * host root. The two calls therefore reach the same URL only when the base URL has no path
     * segment.
     */
    @POST("api/edu/v1/class/def/list")
    fun fetchClazzList(@Body body: EmptyReqBody): Observable<ZflBaseApiResult<List<ClazzResp>>>
}
