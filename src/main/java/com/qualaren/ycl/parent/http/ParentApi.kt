/*
 * Wraps the Retrofit-generated ParentService, turning plain arguments into request bodies and
 * returning the service's Observables unchanged. The exception is fetchCrtStuBean, which combines
 * two calls into one StuBean. The leave-related methods build nested maps for a single workflow
 * start endpoint and differ in process key, subject text and make-up type. The paged lists take a
 * last-seen id, so callers get the next page by passing back the last id they received. Instances
 * come from dependency injection with a configured Retrofit.
 */
package com.qualaren.ycl.parent.http

import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.AvatarReq
import com.teltalor.base.http.resp.SimpleCodeResp
import com.qualaren.ycl.etv_api.req.PageReq
import com.qualaren.ycl.parent.bean.LessonBean
import com.qualaren.ycl.parent.bean.LessonConsumeRecord
import com.qualaren.ycl.parent.bean.MyLessonHourRecord
import com.qualaren.ycl.parent.bean.StuBean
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
import io.reactivex.functions.BiFunction
import retrofit2.Retrofit
import javax.inject.Inject

class ParentApi @Inject
internal constructor(retrofit: Retrofit) {

    // Created once per instance, and every method here delegates to it.
    private val mService: ParentService = retrofit.create(ParentService::class.java)

    /**
     * 获取banner
     */
    fun fetchBanner(): Observable<ZflBaseApiResult<List<BannerResp>>> {
        return mService.fetchBanner(EmptyReqBody())
    }

    /**
     * 获取当前学生
     */
    fun fetchStuCurrent(): Observable<ZflBaseApiResult<StuResp>> {
        return mService.fetchStuCurrent()
    }

    /**
     * 可用课时
     */
    fun fetchAvailableLessons(): Observable<ZflBaseApiResult<AvailableLessonResp>> {
        return mService.fetchAvailableLessons()
    }

    /**
     *获取当前学生信息
     */
    fun fetchCrtStuBean(): Observable<StuBean> {
        // zip waits for both requests and pairs their first emissions. Each result goes through
        // ZflApiFunction to reach the bare StuResp and AvailableLessonResp types the BiFunction
        // takes. If either stream errors, the combined stream errors too.
        val zip = Observable.zip(fetchStuCurrent().map(ZflApiFunction()),
                fetchAvailableLessons().map(ZflApiFunction()),
                BiFunction { stuResp: StuResp, lessonResp: AvailableLessonResp ->
                    StuBean(stuResp, lessonResp)
                })
        return zip
    }

    /**
     * 我的学生列表
     */
    fun fetchMyStu(): Observable<ZflBaseApiResult<List<StuResp>>> {
        return mService.fetchMyStu()
    }

    /**
     * 切换当前的学生
     */
    fun switchStu(stuId: String): Observable<SimpleCodeResp> {
        return mService.switchStu(stuId, EmptyReqBody())
    }

    /**
     * 更新学生信息
     */
    fun updateAvatar(avatarUrl: String): Observable<SimpleCodeResp> {
        // The same URL is passed as both arguments of AvatarReq.
        val req = AvatarReq(avatarUrl,avatarUrl)
        return mService.updateAvatar(req)
    }

    /**
     * 学生请假信息
     */
    fun fetchStuVacations(lastId: Long): Observable<ZflBaseApiResult<List<StuVacationResp>>> {
        // Page size is fixed at 20 here, while fetchMyHomework lets the caller choose it.
        val req = PageReq(lastId, 20)
        return mService.stuVacations(req)
    }

    fun revokeVacation(id: String): Observable<ZflBaseApiResult<Any>> {
        val body = RevokeVacationReqBody(id)
        return mService.revokeVacation(body)
    }

    /**
     * 获取已经报名的课程
     */
    fun fetchCourses(): Observable<ZflBaseApiResult<List<CourseResp>>> {
        return mService.joinedCourses()
    }

    /**
     * 获取未上台的课
     */
    fun fetchLessons(id: Long): Observable<ZflBaseApiResult<List<LessonResp>>> {
        return mService.notFinishLessons(id)
    }

    /**
     * 获取可以交换的课程
     */
    fun fetchSwapCourses(id: Long): Observable<ZflBaseApiResult<List<CourseResp>>> {
        return mService.swapCourses(id)
    }

    /**
     * 获取可以交换的课次
     */
    fun fetchSwapLessons(id: Long): Observable<ZflBaseApiResult<List<LessonResp>>> {
        val req = SwapLessonsReq(id)
        return mService.swapLessons(req)
    }

    /**
     * 申请请假
     */
    fun askVacation(studentName: String,
                    source: LessonBean,
                    dest: LessonBean,
                    holiday: String, reason: String): Observable<ZflBaseApiResult<Any>> {
        // Swap request: MakeUpType "S" with both source and dest lesson info. askOneVacation sends
        // "B" and only a source.
        val variables = HashMap<String, Any>()
        variables["MakeUpType"] = "S"
        variables["HolidayType"] = holiday
        variables["dest"] = dest.insInfo
        variables["source"] = source.insInfo
        variables["reason"] = reason
        val body = HashMap<String, Any>()
        body["procDefKey"] = "StudentHoliday"
        // The subject embeds the student name, e.g. a name followed by the swap-request suffix.
        body["subject"] = "${studentName}的换课申请"
        body["variables"] = variables
        return mService.askVacation(body)
    }

    /**
     * 冻结课时申请
     */
    fun askFrozenVacation(studentName: String, reason: String): Observable<ZflBaseApiResult<Any>> {
        val variables = HashMap<String, Any>()
        variables["reason"] = reason
        // Uses the same workflow endpoint as the leave requests, but with process key FreezeIns
        // and only a reason variable.
        val body = HashMap<String, Any>()
        body["procDefKey"] = "FreezeIns"
        body["subject"] = "${studentName}的冻结课时申请"
        body["variables"] = variables
        return mService.askVacation(body)
    }

    /**
     * 一对一课程申请请假
     */
    fun askOneVacation(studentName: String,
                       lesson: LessonBean,
                       holiday: String, reason: String): Observable<ZflBaseApiResult<Any>> {
        // One-to-one request: only the source lesson's info is sent, with no dest entry.
        val variables = HashMap<String, Any>()
        variables["MakeUpType"] = "B"
        variables["HolidayType"] = holiday
        variables["source"] = lesson.insInfo
        variables["reason"] = reason
        val body = HashMap<String, Any>()
        body["procDefKey"] = "StudentHoliday"
        body["subject"] = "${studentName}的一对一补课申请"
        body["variables"] = variables
        return mService.askVacation(body)
    }

    /**
     * 我的作业
     */
    fun fetchMyHomework(lastId: Long, pageSize: Int): Observable<ZflBaseApiResult<List<MyHomeworkResp>>> {
        // lastId and pageSize go into MyHomeworkReq unchanged.
        val req = MyHomeworkReq(lastId, pageSize)
        return mService.fetchMyHomework(req)
    }

    /**
     * 我的未读消息数
     */
    fun getUnreadMsgNum(): Observable<ZflBaseApiResult<String>> {
        return mService.getUnreadMsgNum()
    }

    /**
     * 课时消费记录
     */
    fun fetchLessonConsumeRecords(): Observable<ZflBaseApiResult<List<LessonConsumeRecord>>> {
        // The endpoint is a POST that takes an EmptyReqBody instead of parameters.
        return mService.getLessonConsumeRecords(EmptyReqBody())
    }

    /**
     * 学生课时余额详情
     */
    fun fetchMyLessonHour(): Observable<ZflBaseApiResult<List<MyLessonHourRecord>>> {
        // Returns a list of balance records per rule, unlike fetchAvailableLessons, which returns
        // one summary.
        return mService.getMyLessonHourRecord()
    }
}
