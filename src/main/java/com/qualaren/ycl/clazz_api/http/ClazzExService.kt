/*
 * Declares the Retrofit endpoints for classes, lessons, homework, performance, notices, comments,
 * rooms and staff, and each one returns an RxJava Observable of a ZflBaseApiResult wrapper.
 * Retrofit builds the implementation from the annotations. Braced placeholders are filled from
 * @Path arguments by name, @Body objects are serialized by the converter of the Retrofit instance,
 * and @Query values are appended to the URL. Each fixed path starts with a slash, so it resolves
 * against the host of the base URL rather than its path. With the RxJava 2 adapter, a request is
 * sent only when the Observable is subscribed, and each subscription sends its own request.
 */
package com.qualaren.ycl.clazz_api.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.SchoolRoomResp
import com.teltalor.base.http.resp.StaffResp
import com.qualaren.ycl.clazz_api.http.req.ClazzPageReq
import com.qualaren.ycl.clazz_api.http.req.CommentReq
import com.qualaren.ycl.clazz_api.http.req.CommentsReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkAppendReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkForwardReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkSubmitReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkUpdateReq
import com.qualaren.ycl.clazz_api.http.req.MomentReq
import com.qualaren.ycl.clazz_api.http.req.NotifyReq
import com.qualaren.ycl.clazz_api.http.req.PerformanceUpdateReq
import com.qualaren.ycl.clazz_api.http.req.RemindSubmitReq
import com.qualaren.ycl.clazz_api.http.req.SwapClazzReq
import com.qualaren.ycl.clazz_api.http.req.TeacherScoreReq
import com.qualaren.ycl.clazz_api.http.resp.ClazzLevelResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzTypeResp
import com.qualaren.ycl.clazz_api.http.resp.CommentResp
import com.qualaren.ycl.clazz_api.http.resp.DefaultHomeworkResp
import com.qualaren.ycl.clazz_api.http.resp.LeanerDetailResp
import com.qualaren.ycl.clazz_api.http.resp.LessonDetailResp
import com.qualaren.ycl.clazz_api.http.resp.LessonHomeworkResp
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import com.qualaren.ycl.clazz_api.http.resp.MomentResp
import com.qualaren.ycl.clazz_api.http.resp.MyClazzResp
import com.qualaren.ycl.clazz_api.http.resp.PerHomeworkStatics
import com.qualaren.ycl.clazz_api.http.resp.PerformanceResp

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ClazzExService {

    /**
     * The query flags are fixed in the path, so every detail request asks for the same inclusions
     * and only clazzId varies; clazzId 42 gives
     * /api/edu/v1/class/def/detail/42?insTeacher=Y&student=Y&teacher=Y.
     */
    @GET("/api/edu/v1/class/def/detail/{clazzId}?insTeacher=Y&student=Y&teacher=Y")
    fun fetchClazzDetail(@Path("clazzId") clazzId: String): Observable<ZflBaseApiResult<ClazzResp>>

    @GET("/api/edu/v1/class/ins/student/notjoined/{studentId}/{courseId}")
    fun fetchNotJoinedLesson(@Path("studentId") studentId: String, @Path("courseId") courseId: String): Observable<ZflBaseApiResult<List<LessonDetailResp>>>

    /**
     * The path puts courseId before studentId, the reverse of the parameter order, but Retrofit
     * binds by placeholder name, so each argument still lands in its own segment.
     */
    @GET("/api/edu/v1/class/ins/student/notFinished/{courseId}/{studentId}")
    fun fetchNotFinishedLesson(@Path("studentId") studentId: String, @Path("courseId") courseId: String): Observable<ZflBaseApiResult<List<LessonDetailResp>>>

    @POST("/api/edu/v1/class/def/page/list")
    fun fetchClazzPageList(@Body body: ClazzPageReq): Observable<ZflBaseApiResult<List<ClazzResp>>>

    /**
     * The id list itself is the whole request body, so with a JSON converter it goes out as a bare
     * array; the result is a plain Int from the server.
     */
    @POST("/api/edu/v1/class/ins/student/do/batch/remove")
    fun doRemoveLessons(@Body lessonIds: List<String>): Observable<ZflBaseApiResult<Int>>

    @GET("/api/edu/v1/type/classLevel")
    fun fetchClazzLevel(): Observable<ZflBaseApiResult<List<ClazzLevelResp>>>

    @GET("/api/edu/v1/type/classType")
    fun fetchClazzType(): Observable<ZflBaseApiResult<List<ClazzTypeResp>>>

    /**
     * Each map entry becomes one field of the body object, so an empty map sends an empty object.
     */
    @POST("/api/edu/v1/class/def/list")
    fun fetchClazzListByFilters(@Body body: Map<String, String>): Observable<ZflBaseApiResult<List<ClazzResp>>>

    @GET("/api/edu/v1/class/student/my/joined")
    fun fetchMyClazz(): Observable<ZflBaseApiResult<List<MyClazzResp>>>


    //课次

    @POST("/api/edu/v1/class/ins/student/my")
    fun fetchMyClazzLessons(@Body body: HashMap<String, String>): Observable<ZflBaseApiResult<List<LessonResp>>>

    @GET("/api/edu/v1/class/ins/{lessonId}")
    fun fetchLessonDetail(@Path("lessonId") lessonId: String): Observable<ZflBaseApiResult<LessonDetailResp>>

    @GET("/api/edu/v1/class/ins/item/{clazzId}")
    fun fetchDefaultHomework(@Path("clazzId") clazzId: String): Observable<ZflBaseApiResult<DefaultHomeworkResp>>

    //查询该教师下未布置作业的课次
    @GET("/api/edu/v1/class/ins/teacher/my/not/work")
    fun fetchMyLessonWithoutHomework(): Observable<ZflBaseApiResult<List<LessonDetailResp>>>

    @GET("/api/edu/v1/class/balance/detail/student/{studentId}")
    fun fetchLeanerDetail(@Path("studentId") studentId: String): Observable<ZflBaseApiResult<LeanerDetailResp>>

    /**
     * 布置作业
     */
    @POST("/api/edu/v1/circle/work")
    fun publishHomework(@Body body: HomeworkReq): Observable<ZflBaseApiResult<Long>>

    /**
     * Shares the path prefix of publishHomework, but as a GET with a lessonId segment it reads
     * back the homework of one lesson instead of creating one.
     */
    @GET("/api/edu/v1/circle/work/{lessonId}")
    fun fetchHomework(@Path("lessonId") lessonId: String): Observable<ZflBaseApiResult<LessonHomeworkResp>>

    /**
     * Posts to the same endpoint as updatePerformance; this variant sends an untyped string map
     * instead of a PerformanceUpdateReq.
     */
    @POST("/api/edu/v1/circle/performance")
    fun publishPerformance(@Body body: Map<String, String>): Observable<ZflBaseApiResult<Long>>

    @POST
    fun fetchLessonStatics(@Url url: String, @Body list: List<String>): Observable<ZflBaseApiResult<HashMap<String, PerHomeworkStatics>>>

    /**
     * 作业评分
     */
    @POST("/api/edu/v1/circle/student/work/score")
    fun publishHomeworkScore(@Body body: TeacherScoreReq): Observable<ZflBaseApiResult<Long>>

    /**
     * 提交修改作业
     */
    @POST("/api/edu/v1/circle/student/update")
    fun publishHomeworkScoreUpdate(@Body body: TeacherScoreReq): Observable<ZflBaseApiResult<Long>>

    /**
     * 学生刷新课堂表现
     */
    @GET("/api/edu/v1/circle/performance/{lessonId}")
    fun fetchPerformance(@Path("lessonId") lessonId: String): Observable<ZflBaseApiResult<List<PerformanceResp>>>

    /**
     * Hits the same endpoint as fetchPerformance; the argument named clazzId is the value that
     * fills the {lessonId} segment.
     */
    @GET("/api/edu/v1/circle/performance/{lessonId}")
    fun getLessonPerformance(@Path("lessonId") clazzId: String): Observable<ZflBaseApiResult<List<PerformanceResp>>>

    /**
     * 修改课堂表现
     */
    @POST("/api/edu/v1/circle/performance")
    fun updatePerformance(@Body body: PerformanceUpdateReq): Observable<ZflBaseApiResult<Long>>

    /**
     * Fixed-path counterpart of fetchLessonStatics, with the same list body and the same shape of
     * result map.
     */
    @POST("/api/edu/v1/circle/student/stat/cls")
    fun fetchClazzStatics(@Body list: List<String>): Observable<ZflBaseApiResult<HashMap<String, PerHomeworkStatics>>>

    /**
     * A DELETE with only a path segment, so no body is sent.
     */
    @DELETE("/api/edu/v1/circle/student/delete/{homeworkId}")
    fun deleteMyHomework(@Path("homeworkId") homeworkId: String): Observable<ZflBaseApiResult<Long>>

    /**
     * 通知
     */
    @POST("/api/edu/v1/circle/list/notify")
    fun fetchMomentList(@Body body: MomentReq): Observable<ZflBaseApiResult<List<MomentResp>>>

    @POST("/api/edu/v1/circle/notify")
    fun publishNotify(@Body body: NotifyReq): Observable<ZflBaseApiResult<Long>>

    /**
     * PUT on this path adds a comment, while POST on the same path (fetchHomeworkComments) reads
     * them; the HTTP method alone selects the action.
     */
    @PUT("/api/edu/v1/circle/comment/student/{homeworkId}")
    fun sendHomeworkComment(@Path("homeworkId") homeworkId: String, @Body commentReq: CommentReq): Observable<ZflBaseApiResult<Long>>

    /**
     * CommentsReq supplies lastId and pageSize as the paging fields, defaulting to 0 and 20.
     */
    @POST("/api/edu/v1/circle/comment/student/{homeworkId}")
    fun fetchHomeworkComments(@Path("homeworkId") homeworkId: String, @Body commentReq: CommentsReq): Observable<ZflBaseApiResult<List<CommentResp>>>

    /**
     * Same PUT/POST pairing as the homework comment endpoints, keyed by notifyId instead.
     */
    @PUT("/api/edu/v1/circle/comment/{notifyId}")
    fun sendNotifyComment(@Path("notifyId") notifyId: String, @Body commentReq: CommentReq): Observable<ZflBaseApiResult<Long>>

    @POST("/api/edu/v1/circle/comment/{notifyId}")
    fun fetchNotifyComments(@Path("notifyId") notifyId: String, @Body commentReq: CommentsReq): Observable<ZflBaseApiResult<List<CommentResp>>>


    @GET("/api/edu/v1/class/room/school")
    fun fetchRooms(): Observable<ZflBaseApiResult<List<SchoolRoomResp>>>

    @GET("/api/edu/v1/staff/role/{role}")
    fun fetchStaff(@Path("role") role: String): Observable<ZflBaseApiResult<List<StaffResp>>>

    /**
     * Same path as fetchStaff plus a hir query; since hir is non-null it is always appended, so
     * role teacher and hir 1 give /api/edu/v1/staff/role/teacher?hir=1.
     */
    @GET("/api/edu/v1/staff/role/{role}")
    fun fetchStaffHir(@Path("role") role: String, @Query("hir") hir: String): Observable<ZflBaseApiResult<List<StaffResp>>>

    /**
     * Same method and path as appendHomework; only the body type differs, since HomeworkSubmitReq
     * adds an id to defCircleId and content.
     */
    @POST("/api/edu/v1/circle/student/finish")
    fun submitHomework(@Body body: HomeworkSubmitReq): Observable<ZflBaseApiResult<Long>>

    @POST("/api/edu/v1/circle/remind/work")
    fun remind2Submit(@Body homeworkRemindReq: RemindSubmitReq): Observable<ZflBaseApiResult<Long>>

    @GET("/api/edu/v1/class/def/swap/class/{clazzId}")
    fun fetchSwapClazz(@Path("clazzId") clazzId: String): Observable<ZflBaseApiResult<List<ClazzResp>>>

    @POST("/api/edu/v1/class/def/switch")
    fun swapClazz(@Body req: SwapClazzReq): Observable<ZflBaseApiResult<Long>>

    /**
     * Every lateinit field of HomeworkUpdateReq must be assigned before the call.
     */
    @POST("/api/edu/v1/circle/update")
    fun updateNotifyHomework(@Body body: HomeworkUpdateReq): Observable<ZflBaseApiResult<Long>>

    @DELETE("/api/edu/v1/circle/delete/{contentId}")
    fun deleteNotifyHomework(@Path("contentId") contentId: String): Observable<ZflBaseApiResult<Long>>

    /**
     * homeworkId selects the homework in the path, and the body lists the clsInsIds it is
     * forwarded to.
     */
    @POST("/api/edu/v1/circle/work/forward/{homeworkId}")
    fun forwardHomework(@Path("homeworkId") homeworkId: String,@Body homeworkForwardReq: HomeworkForwardReq): Observable<ZflBaseApiResult<Long>>

    @POST("/api/edu/v1/circle/student/finish")
    fun appendHomework(@Body body: HomeworkAppendReq): Observable<ZflBaseApiResult<Long>>


}
