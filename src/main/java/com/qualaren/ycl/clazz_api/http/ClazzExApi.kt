/*
 * Wraps a Retrofit-generated ClazzExService and exposes class, lesson, homework, notice, comment,
 * performance and class-swap calls as RxJava Observables. Most methods pass their arguments
 * straight to the service and return the raw ZflBaseApiResult. Others first build a request body,
 * from paging values, maps or ElementBean lists turned into a title and content through
 * toTitleMultipleData or toTitleMultipleDataJson. A few map the response through ZflApiFunction so
 * the caller receives the payload itself. The only state is the service instance made in the
 * constructor, and no method depends on another having been called first.
 */
package com.qualaren.ycl.clazz_api.http

import com.teltalor.base.GsonUtil
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.SchoolRoomResp
import com.teltalor.base.http.resp.StaffResp
import com.teltalor.reventon.http.IPConfig
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.toTitleMultipleData
import com.qualaren.ycl.clazz_api.bean.toTitleMultipleDataJson
import com.qualaren.ycl.clazz_api.http.req.ClazzPageReq
import com.qualaren.ycl.clazz_api.http.req.CommentReq
import com.qualaren.ycl.clazz_api.http.req.CommentsReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkAppendReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkForwardReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkSubmitReq
import com.qualaren.ycl.clazz_api.http.req.HomeworkUpdateReq
import com.qualaren.ycl.clazz_api.http.req.MomentReq
import com.qualaren.ycl.clazz_api.http.req.MomentReqParam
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
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * Open and constructor-injected, so a Retrofit instance must be available from the dependency
 * graph.
 */
open class ClazzExApi @Inject constructor(retrofit: Retrofit) {
    /**
     * Created once per instance from the injected Retrofit; every method below sends its request
     * through this single service.
     */
    private val mService: ClazzExService = retrofit.create(ClazzExService::class.java)

    fun fetchClazzLevel(): Observable<ZflBaseApiResult<List<ClazzLevelResp>>> {
        return mService.fetchClazzLevel()
    }

    fun fetchTeachers(): Observable<ZflBaseApiResult<List<StaffResp>>> {
        // Passes the fixed role string "TEACHER", so only that staff type is requested.
        return mService.fetchStaff("TEACHER")
    }

    fun fetchTeachersHir(): Observable<ZflBaseApiResult<List<StaffResp>>> {
        // Same role filter as fetchTeachers, plus a fixed second argument "P" that the service
        // method receives as given.
        return mService.fetchStaffHir("TEACHER", "P")
    }


    fun fetchSchoolRooms(): Observable<ZflBaseApiResult<List<SchoolRoomResp>>> {
        return mService.fetchRooms()
    }

    fun fetchClazzType(): Observable<ZflBaseApiResult<List<ClazzTypeResp>>> {
        return mService.fetchClazzType()
    }

    fun fetchMyClazz(): Observable<ZflBaseApiResult<List<MyClazzResp>>> {
        return mService.fetchMyClazz()
    }

    fun fetchClazzListByFilters(filterParam: Map<String, String>): Observable<ZflBaseApiResult<List<ClazzResp>>> {
        return mService.fetchClazzListByFilters(filterParam)
    }

    fun fetchClazzPageList(type: Long?, filterParam: HashMap<String, String>, lastId: Long, pageSize: Int): Observable<ZflBaseApiResult<List<ClazzResp>>> {
        // A non-null type is written into the caller's own HashMap, for example type 3 puts "type"
        // to "3". Because the map is mutated, a reused map keeps that entry on later calls. A null
        // type leaves any existing "type" entry in place.
        type?.toLong()?.let { filterParam["type"] = it.toString() }
        // Paging is cursor-style: lastId and pageSize travel alongside the filter map in one
        // ClazzPageReq body.
        return mService.fetchClazzPageList(ClazzPageReq(lastId, pageSize, filterParam))
    }

    fun fetchClazzStatics(list: List<String>): Observable<ZflBaseApiResult<HashMap<String, PerHomeworkStatics>>> {
        return mService.fetchClazzStatics(list)
    }

    fun fetchClazzDetail(clazzId: String): Observable<ZflBaseApiResult<ClazzResp>> {
        return mService.fetchClazzDetail(clazzId)
    }

    fun fetchMyClazzLesson(clazzId: String): Observable<ZflBaseApiResult<List<LessonResp>>> {
        // The class id is sent under the key "defId" rather than as a path value.
        val map = hashMapOf<String, String>().apply {
            put("defId", clazzId)
        }
        return mService.fetchMyClazzLessons(map)
    }

    fun fetchLessonStatics(clzId: String, lessonIds: List<String>): Observable<ZflBaseApiResult<HashMap<String, PerHomeworkStatics>>> {
        // The absolute URL is built on every call from IPConfig's current API address, with clzId
        // as the final path segment. The service receives it as a full URL instead of a relative
        // path.
        val url = "${IPConfig.getInstance().getApiIP()}/api/edu/v1/circle/student/stat/ins/${clzId}"
        return mService.fetchLessonStatics(url, lessonIds)
    }

    fun fetchLessonDetail(lessonId: String): Observable<ZflBaseApiResult<LessonDetailResp>> {
        return mService.fetchLessonDetail(lessonId)
    }

    fun fetchHomework(lessonId: String): Observable<ZflBaseApiResult<LessonHomeworkResp>> {
        return mService.fetchHomework(lessonId)
    }

    fun deleteMyHomeworkId(homeworkId: String): Observable<ZflBaseApiResult<Long>> {
        return mService.deleteMyHomework(homeworkId)
    }

    fun fetchPerformance(lessonId: String): Observable<ZflBaseApiResult<List<PerformanceResp>>> {
        return mService.fetchPerformance(lessonId)
    }

    fun updatePerformance(item: PerformanceUpdateReq): Observable<ZflBaseApiResult<Long>> {
        return mService.updatePerformance(item)
    }

    fun fetchMomentList(clzDefId: String, lastId: Long, pageSize: Int): Observable<ZflBaseApiResult<List<MomentResp>>> {
        // An empty moment id asks for the plain list page of the class rather than one specific
        // moment.
        return mService.fetchMomentList(MomentReq(MomentReqParam(clzDefId, ""), lastId, pageSize))
    }

    fun fetchMoment(clzDefId: String, momentId: String): Observable<MomentResp> {
        // Looks up one moment by id through the list endpoint, using Long.MAX_VALUE as lastId and
        // a page size of 20. ZflApiFunction unwraps the result, and first() takes the first item.
        // If the list is empty, first() throws inside map, so the Observable ends with an error
        // instead of emitting.
        return mService.fetchMomentList(MomentReq(MomentReqParam(clzDefId, momentId), Long.MAX_VALUE, 20))
                .map(ZflApiFunction())
                .map { it.first() }
    }

    fun fetchNotifyComments(momentId: String, lastId: Long, pageSize: Int): Observable<List<CommentResp>> {
        // The comment paging values are set on a mutable CommentsReq, while momentId goes to the
        // service separately.
        val req = CommentsReq().apply {
            this.lastId = lastId
            this.pageSize = pageSize
        }
        // Unwrapped with ZflApiFunction, so subscribers get the comment list directly instead of a
        // ZflBaseApiResult.
        return mService.fetchNotifyComments(momentId, req).map(ZflApiFunction())
    }

    fun sendNotifyComment(momentId: String, content: String, toUserId: String, toName: String): Observable<Long> {
        // The reply target's user id and display name travel with the text, so the server can
        // record whom the comment answers.
        val req = CommentReq(content, toUserId, toName)
        return mService.sendNotifyComment(momentId, req).map(ZflApiFunction())
    }

    fun fetchHomeworkComments(homeworkId: String, lastId: Long, pageSize: Int): Observable<List<CommentResp>> {
        val req = CommentsReq().apply {
            this.lastId = lastId
            this.pageSize = pageSize
        }
        return mService.fetchHomeworkComments(homeworkId, req).map(ZflApiFunction())
    }

    fun sendHomeworkComment(homeworkId: String, content: String, toUserId: String, toName: String): Observable<Long> {
        val req = CommentReq(content, toUserId, toName)
        return mService.sendHomeworkComment(homeworkId, req).map(ZflApiFunction())
    }

    fun publishNotify(clsDefIds: MutableList<String>, elements: List<ElementBean>): Observable<ZflBaseApiResult<Long>> {
        val req = NotifyReq().apply {
            this.clsDefIds = clsDefIds
            // toTitleMultipleDataJson yields a pair: the first part becomes the notice title and
            // the second the content string.
            val (title, content) = elements.toTitleMultipleDataJson()
            this.title = title
            this.content = content
        }
        return mService.publishNotify(req)
    }

    /**
     * Unlike publishNotify, homework carries both the class definition ids and the lesson instance
     * ids.
     */
    fun publishHomework(clsDefIds: MutableList<String>, clsInsIds: MutableList<String>, elements: List<ElementBean>): Observable<ZflBaseApiResult<Long>> {
        val req = HomeworkReq().apply {
            this.clsDefIds = clsDefIds
            this.clsInsIds = clsInsIds
            val (title, content) = elements.toTitleMultipleDataJson()
            this.title = title
            this.content = content
        }
        return mService.publishHomework(req)
    }

    fun updateNotifyHomework(contentId: String, title: String, content: String): Observable<ZflBaseApiResult<Long>> {
        // Takes title and content already serialized by the caller, unlike the publish methods,
        // which derive them from ElementBean lists.
        val req = HomeworkUpdateReq().apply {
            this.id = contentId
            this.title = title
            this.content = content
        }
        return mService.updateNotifyHomework(req)
    }

    fun deleteNotifyHomework(contentId: String): Observable<ZflBaseApiResult<Long>> {
        return mService.deleteNotifyHomework(contentId)
    }

    fun fetchMyLessonWithoutHomework(): Observable<ZflBaseApiResult<List<LessonDetailResp>>> {
        return mService.fetchMyLessonWithoutHomework()
    }

    fun forwardHomework(clzInsId: MutableList<Long>, homeworkId: String): Observable<ZflBaseApiResult<Long>> {
        // The lesson instance ids are converted to strings for the request, for example [12, 34]
        // becomes ["12", "34"].
        val ids = clzInsId.map { it.toString() }
        val req = HomeworkForwardReq(ids)
        return mService.forwardHomework(homeworkId, req)
    }

    fun remindHomeworkSubmit(clzInsIds: MutableList<String>, circleIds: MutableList<String>): Observable<ZflBaseApiResult<Long>> {
        // RemindSubmitReq takes the circle ids first and the class instance ids second, the
        // reverse of this method's parameter order.
        val req = RemindSubmitReq(circleIds, clzInsIds)
        return mService.remind2Submit(req)
    }

    /**
     * Expression body, so the return type is whatever the service method declares.
     */
    fun publishHomeworkScore(homeworkId: String, contentJson: String, score: Int) =
            mService.publishHomeworkScore(TeacherScoreReq(homeworkId, contentJson, score))

    /**
     * Builds the same TeacherScoreReq as publishHomeworkScore but posts it to the service's update
     * call.
     */
    fun publishHomeworkScoreUpdate(homeworkId: String, contentJson: String, score: Int) =
            mService.publishHomeworkScoreUpdate(TeacherScoreReq(homeworkId, contentJson, score))

    /**
     * The lesson id is sent under the key "clsInsId" and the class id under "clsDefId", next to
     * the student id and the caller's content JSON.
     */
    fun publishPerformance(clazzId: String, lessonId: String, studentId: String, contentJson: String) =
            mService.publishPerformance(mapOf("clsDefId" to clazzId, "clsInsId" to lessonId,
                    "studentId" to studentId, "content" to contentJson))

    fun getLessonPerformance(lessonId: String) =
            mService.getLessonPerformance(lessonId)

    fun submitHomework(submitId: String, defCircleId: String, elements: List<ElementBean>): Observable<ZflBaseApiResult<Long>> {
        // The title part is discarded. The content object is serialized here with GsonUtil,
        // whereas publishNotify and publishHomework take an already-serialized string from
        // toTitleMultipleDataJson.
        val (_, content) = elements.toTitleMultipleData()
        val req = HomeworkSubmitReq(submitId, defCircleId, GsonUtil.object2Json(content))
        return mService.submitHomework(req)
    }

    fun appendHomework(defCircleId: String, elements: List<ElementBean>): Observable<ZflBaseApiResult<Long>> {
        val (_, content) = elements.toTitleMultipleData()
        // Same content serialization as submitHomework, but without a submit id, so only the
        // definition circle id identifies the target.
        val req = HomeworkAppendReq(defCircleId, GsonUtil.object2Json(content))
        return mService.appendHomework(req)
    }

    fun fetchLeanerDetail(leanerId: String): Observable<ZflBaseApiResult<LeanerDetailResp>> {
        return mService.fetchLeanerDetail(leanerId)
    }

    fun fetchNotJoinedLesson(studentId: String, courseId: String): Observable<ZflBaseApiResult<List<LessonDetailResp>>> {
        return mService.fetchNotJoinedLesson(studentId, courseId)
    }

    fun fetchNotFinishedLesson(studentId: String, courseId: String): Observable<ZflBaseApiResult<List<LessonDetailResp>>> {
        return mService.fetchNotFinishedLesson(studentId, courseId)
    }

    /**
     * Delegates to the service's doRemoveLessons and yields an Int result instead of the Long most
     * other write calls return.
     */
    fun doQuitLessons(ids: MutableList<String>): Observable<ZflBaseApiResult<Int>> {
        return mService.doRemoveLessons(ids)
    }

    fun fetchSwapClazz(clazzId: String): Observable<ZflBaseApiResult<List<ClazzResp>>> {
        return mService.fetchSwapClazz(clazzId)
    }

    /**
     * The source class and its lesson ids describe where the student leaves, and clazzId with
     * insIds describe the target. All five values go into one SwapClazzReq.
     */
    fun swapClazz(studentId: String, sourceClazzId: String, sourceInsId: List<String>, clazzId: String, insIds: List<String>): Observable<ZflBaseApiResult<Long>> {
        val req = SwapClazzReq(studentId, sourceClazzId, sourceInsId, clazzId, insIds)
        return mService.swapClazz(req)
    }

    fun fetchDefaultHomework(clazzId: String): Observable<ZflBaseApiResult<DefaultHomeworkResp>> {
        return mService.fetchDefaultHomework(clazzId)
    }

}
