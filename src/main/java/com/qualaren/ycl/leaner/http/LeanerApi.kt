/*
 * Wraps the Retrofit-generated LeanerService so callers get RxJava Observables, and builds request
 * bodies from plain parameters before each call. Some methods copy a caller's form map and add id
 * fields before sending it. The filter-group methods make no request: each emits one locally built
 * FilterGroup through Observable.just, and the combined methods zip these into lists. Date-range
 * options are computed when a group method is called, so a group built earlier keeps the ranges of
 * that moment. The only shared state is mService, and no call order is required.
 */
package com.qualaren.ycl.leaner.http

import android.util.Pair
import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.EmptyReqBody
import com.teltalor.base.http.req.PagedReq
import com.teltalor.reventon.ext.plusDay
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.FilterOption
import com.teltalor.reventon.util.TimeUtils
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
import javax.inject.Inject
import retrofit2.Retrofit
import java.util.Date

/**
 * Gets its Retrofit through constructor injection. Every network method delegates to the single
 * service proxy held in mService.
 */
class LeanerApi @Inject constructor(retrofit: Retrofit) {

    /**
     * Created once per LeanerApi through Retrofit's create, then reused by every request method
     * below.
     */
    private val mService = retrofit.create(LeanerService::class.java)

    /**
     * The keyword goes into a nested ParamBean, while lastId and pageSize are set on the outer
     * request. A null keyword is passed through unchanged. categoryId is not put in the body; it
     * is a separate argument to the service call.
     */
    fun fetchList(categoryId: String, lastId: Long, pageSize: Int, keyWord: String?): Observable<ZflBaseApiResult<List<LeanerListResp>>> {
        val req = LeanerListReq()
        val paramBean = LeanerListReq.ParamBean()
        paramBean.keyword = keyWord
        req.param = paramBean
        req.lastId = lastId
        req.pageSize = pageSize
        return mService.fetchList(categoryId, req)
    }

    /**
     * filterMap is passed unchanged into PagedReq, with pageSize before currentPage in the
     * constructor call.
     */
    fun fetchPagedFilteredList(categoryId: String, currentPage: Int, pageSize: Int, filterMap: Map<String, String>): Observable<ZflBaseApiResult<PagedLeanerResp>> {
        val req = PagedReq(filterMap, pageSize, currentPage)
        return this.mService.fetchPagedFilteredList(categoryId, req)
    }

    fun fetchStudentType(): Observable<ZflBaseApiResult<List<StudentTypeResp>>> {
        return mService.fetchStudentType()
    }

    fun fetchStudentBalanceDetail(studentId: String): Observable<ZflBaseApiResult<LeanerDetailResp>> {
        return mService.fetchStudentBalanceDetail(studentId)
    }

    fun fetchStudentInfoDetail(studentId: String): Observable<ZflBaseApiResult<LeanerDetailResp.LeanerInfo>> {
        return this.mService.fetchStudentInfoDetail(studentId)
    }

    /**
     * The student id is sent as the clueId field of RecordReq.
     */
    fun fetchFollow(studentId: String): Observable<ZflBaseApiResult<List<FollowResp>>> {
        val req = RecordReq()
        req.clueId = studentId
        return this.mService.fetchFollow(req)
    }

    fun fetchJoinedCourse(studentId: String): Observable<ZflBaseApiResult<List<CourseResp>>> {
        return this.mService.fetchJoinedCourse(studentId)
    }

    fun fetchCourseCategory(): Observable<ZflBaseApiResult<List<CategoryResp>>> {
        return this.mService.fetchCourseCategory()
    }

    fun fetchCourseByCategory(categoryId: String): Observable<ZflBaseApiResult<List<CategoryCourseResp>>> {
        // The service method has a different name from this wrapper, and categoryId is wrapped in
        // a CourseFilterCategoryReq body.
        return this.mService.fetchCategoryCourse(CourseFilterCategoryReq(categoryId))
    }

    fun fetchNotJoinLesson(studentId: String, courseId: String): Observable<ZflBaseApiResult<List<LessonDetailResp>>> {
        return this.mService.fetchNotJoinedLesson(studentId, courseId)
    }

    fun arrangeLesson(studentId: String, clazzId: String, insIds: List<String>): Observable<ZflBaseApiResult<Long>> {
        // studentId fills both the second and the fourth arguments of ArrangeLessonReq, and the
        // last argument is always the fixed string "NORMAL".
        return this.mService.arrangeLesson(ArrangeLessonReq(insIds, studentId, clazzId, studentId, "NORMAL"))
    }

    /**
     * clueId goes through the constructor, type becomes communicateType, and remark may be null.
     */
    fun createFollow(clueId: Long, type: String, remark: String?): Observable<ZflBaseApiResult<Long>> {
        val req = CreateFollowReq(clueId)
        req.remark = remark
        req.communicateType = type
        return this.mService.createFollow(req)
    }

    fun createClue(form: Map<String, Any>): Observable<ZflBaseApiResult<Long>> {
        return this.mService.createClue(form)
    }

    fun updateClue(form: Map<String, Any>, clueId: Long): Observable<ZflBaseApiResult<Long>> {
        // Copying into a new HashMap leaves the caller's form untouched. The "id" entry below
        // overwrites any id already in the form and is stored as a Long.
        val map = HashMap<String, Any>(form)
        map["id"] = clueId
        return this.mService.updateClue(map)
    }

    fun updateLeanerInfo(form: Map<String, Any>, clueId: Long, custId: String): Observable<ZflBaseApiResult<Long>> {
        val map = HashMap<String, Any>(form)
        // Unlike updateClue, the id is stored here as a String. For example, clueId 42 becomes
        // "42". custId likewise overwrites any existing entry.
        map["id"] = clueId.toString()
        map["custId"] = custId
        return this.mService.updateLeanerInfo(map)
    }

    fun fetchClazzLevel(): Observable<ZflBaseApiResult<List<ClazzLevelResp>>> {
        return this.mService.fetchClazzLevel()
    }

    fun fetchClzList(): Observable<ZflBaseApiResult<List<ClazzResp>>> {
        // This list call sends an EmptyReqBody instead of taking parameters.
        return this.mService.fetchClazzList(EmptyReqBody())
    }

    fun fetchTeacher(): Observable<ZflBaseApiResult<List<StaffResp>>> {
        // Teachers and advisers use the same service call, and only the role string differs.
        return this.mService.fetchStaff("TEACHER")
    }

    fun fetchAdviser(): Observable<ZflBaseApiResult<List<StaffResp>>> {
        return this.mService.fetchStaff("ADVISOR")
    }

    fun fetchLocalFilterGroups(): Observable<List<FilterGroup>> {
        // zip waits for one item from each source before combining. Because every source is
        // Observable.just, it emits exactly one list, in the order gender, buyed, created, signed,
        // and then completes.
        return Observable.zip(
                this.fetchGenderFilterGroup(),
                this.fetchBuyedFilterGroup(),
                this.fetchCreateDateFilterGroup(),
                this.fetchSignedDateFilterGroup()
        ) { genderGroup, buyed, created, signed ->
            mutableListOf(genderGroup, buyed, created, signed)
        }
    }

    /**
     * Same zip pattern as fetchLocalFilterGroups, limited to the gender and buyed groups, in that
     * order.
     */
    fun fetchGenderBuyedGroups(): Observable<List<FilterGroup>> {
        return Observable.zip(
                this.fetchGenderFilterGroup(),
                this.fetchBuyedFilterGroup()
        )
        { genderGroup, buyed ->
            mutableListOf(genderGroup, buyed)
        }
    }

    /**
     * Same zip pattern, limited to the two date groups. Their options are computed at the moment
     * this method is called.
     */
    fun fetchCreatedSignedGroups(): Observable<List<FilterGroup>> {
        return Observable.zip(
                this.fetchCreateDateFilterGroup(),
                this.fetchSignedDateFilterGroup()
        )
        { created, signed ->
            mutableListOf(created, signed)
        }
    }

    /**
     * Each option's map uses only the key listed in the group's key list, so choosing the first
     * option yields {buyed=Y}.
     */
    fun fetchBuyedFilterGroup(): Observable<FilterGroup> {
        return Observable.just(
            FilterGroup(
            "buyed_filter",
            "是否购买过课程",
            mutableListOf("buyed"),
            mutableListOf(
                FilterOption("是", mapOf("buyed" to "Y")),
                FilterOption("否", mapOf("buyed" to "N"))
            ),
            2
        ))
    }

    /**
     * buildDateOption runs eagerly while the argument to just is evaluated, so the ranges reflect
     * the time of this call and not the time of subscription.
     */
    fun fetchCreateDateFilterGroup(): Observable<FilterGroup> {
        return Observable.just(
            FilterGroup(
            "create_date_filter",
            "创建日期",
            mutableListOf("createStartAt", "createEndAt"),
            this.buildDateOption("createStartAt", "createEndAt"),
            4
        ))
    }

    /**
     * Same structure as the create-date group, using the sign keys.
     */
    fun fetchSignedDateFilterGroup(): Observable<FilterGroup> {
        return Observable.just(
            FilterGroup(
            "signed_date_filter",
            "报名日期",
            mutableListOf("signStartAt", "signEndAt"),
            this.buildDateOption("signStartAt", "signEndAt"),
            4
        ))
    }

    /**
     * Options map to the single key "gender", with the values "M" and "F".
     */
    fun fetchGenderFilterGroup(): Observable<FilterGroup> {
        return Observable.just(
            FilterGroup(
            "gender_filter",
            "性别",
            mutableListOf("gender"),
            mutableListOf(
                FilterOption("男", mapOf("gender" to "M")),
                FilterOption("女", mapOf("gender" to "F"))
            ),
            2
        ))
    }

    /**
     * Yes/no group of the same form as the buyed group, using the key "visited".
     */
    fun fetchVisitedFilterGroup(): Observable<FilterGroup> {
        return Observable.just(
                FilterGroup(
                        "visited_filter",
                        "是否到访",
                        mutableListOf("visited"),
                        mutableListOf(
                                FilterOption("是", mapOf("visited" to "Y")),
                                FilterOption("否", mapOf("visited" to "N"))
                        ),
                        2
                ))
    }


    /**
     * Yes/no group using the key "signed".
     */
    fun fetchSignedFilterGroup(): Observable<FilterGroup> {
        return Observable.just(
            FilterGroup(
                "signed_filter",
                "是否报名",
                mutableListOf("signed"),
                mutableListOf(
                    FilterOption("是", mapOf("signed" to "Y")),
                    FilterOption("否", mapOf("signed" to "N"))
                ),
                2
            ))
    }

    /**
     * Date group built the same way, using the visited keys.
     */
    fun fetchVisitedDateFilterGroup(): Observable<FilterGroup> {
        return Observable.just(
                FilterGroup(
                        "visited_date_fitter",
                        "到访日期",
                        mutableListOf("visitedStartAt", "visitedEndAt"),
                        this.buildDateOption("visitedStartAt", "visitedEndAt"),
                        4
                ))
    }

    /**
     * Date group built the same way, using the birth keys.
     */
    fun fetchBirthdayFilterGroup(): Observable<FilterGroup> {
        return Observable.just(
                FilterGroup(
                        "birthday_date_fitter",
                        "学员日期",
                        mutableListOf("birthStartAt", "birthEndAt"),
                        this.buildDateOption("birthStartAt", "birthEndAt"),
                        4
                ))
    }



    /**
     * Builds eight options in a fixed order: today, yesterday, this and last week, this and last
     * month, and this and last quarter. Today and yesterday come from getDateRange applied to now
     * and to now shifted back one day with plusDay(-1). The other six ranges come directly from
     * the TimeUtils helpers.
     */
    private fun buildDateOption(firstKey: String, secondKey: String): List<FilterOption> {
        return mutableListOf(
                FilterOption("今天", rangeMap(firstKey, secondKey, TimeUtils.getDateRange(Date()))),
                FilterOption("昨天", rangeMap(firstKey, secondKey, TimeUtils.getDateRange(Date().plusDay(-1)))),
                FilterOption("本周", rangeMap(firstKey, secondKey, TimeUtils.getCrtWeekRangeStr())),
                FilterOption("上周", rangeMap(firstKey, secondKey, TimeUtils.getPreWeekRangeStr())),
                FilterOption("本月", rangeMap(firstKey, secondKey, TimeUtils.getCrtMonthRangeStr())),
                FilterOption("上月", rangeMap(firstKey, secondKey, TimeUtils.getPreMonthRangeStr())),
                FilterOption("本季度", rangeMap(firstKey, secondKey, TimeUtils.getCrtSeasonRangeStr())),
                FilterOption("上季度", rangeMap(firstKey, secondKey, TimeUtils.getPreSeasonRangeStr()))
        )
    }

    /**
     * Puts the pair's first value under firstKey and its second value under secondKey. For
     * example, keys "createStartAt" and "createEndAt" with the pair (a, b) give {createStartAt=a,
     * createEndAt=b}.
     */
    private fun rangeMap(firstKey: String, secondKey: String, pair: Pair<String, String>): Map<String, String> {
        return mapOf(
                firstKey to pair.first,
                secondKey to pair.second
        )
    }

}
