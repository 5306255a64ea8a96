/*
 * Wraps a Retrofit-built ClueService so that screens can create, edit, claim, release, assign and
 * list sales clues, and record follow-ups, trial invitations and class lookups, all as RxJava
 * Observables. Most methods only turn their arguments into a request object or map and hand it to
 * one service call, so errors and threading are left to whoever subscribes. The filter helpers
 * build FilterGroup and FilterOption values that pair a label with the request keys it sets. The
 * maps behind these options are meant for the filterParam argument of the two clue-listing
 * methods.
 */
package com.qualaren.ycl.clue.http

import android.util.Pair
import com.teltalor.base.BaseDefine
import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.http.resp.SimpleCodeResp
import com.teltalor.base.http.resp.StaffResp
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.ext.plusDay
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.teltalor.reventon.ui.view.dialog.FilterOption
import com.teltalor.reventon.util.TimeUtils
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
import io.reactivex.functions.Function9
import java.util.Date
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * Has no mutable state beyond the service proxy, so one instance can serve many concurrent
 * requests; Retrofit comes from dependency injection.
 */
class ClueApi @Inject constructor(retrofit: Retrofit) {

    /**
     * Created once per ClueApi; each call below goes through this proxy.
     */
    private val mService: ClueService = retrofit.create(ClueService::class.java)

    fun createClue(form: Map<String, @JvmSuppressWildcards Any>): Observable<ZflBaseApiResult<Long>> {
        return mService.createClue(form)
    }

    fun updateClue(
        form: Map<String, @JvmSuppressWildcards Any>,
        clueId: Long
    ): Observable<ZflBaseApiResult<Long>> {
        // Copying into a new HashMap keeps the caller's form unchanged; a key "id" already in the
        // form is overwritten by clueId.
        val map = HashMap(form)
        map["id"] = clueId

        return mService.updateClue(map)
    }

    fun deleteClue(clueId: Long): Observable<ZflBaseApiResult<Int>> {
        return mService.deleteClue(clueId)
    }

    fun takeClue(id: Long): Observable<ZflBaseApiResult<Long>> {
        return mService.acquireClue(id)
    }

    fun releaseClue(id: Long): Observable<ZflBaseApiResult<Long>> {
        UpdateClueReq(id).advisorIsLoginCust="N"

        return mService.releaseClue(id)
    }

    /**
     * Zip emits a list only after every one of the nine sources has emitted, pairing their nth
     * emissions. Eight sources are single-value Observable.just, so at most one list comes out. If
     * the clue-state enum source errors, the whole result errors; if it never emits, nothing is
     * emitted.
     */
    fun fetch9LocalFilterGroups(): Observable<List<FilterGroup>> {
        return Observable.zip(
            fetchGenderFilterGroup(),
            fetchVisitedFilterGroup(),
            fetchSignedFilterGroup(),
            fetchBuyedFilterGroup(),
            EnumRepo.instance.clueStateSource.map {
                // Enum-backed group: each clue state from EnumRepo becomes one option that sets
                // the clueState key.
                buildFilterGroupFromEnums(it, "clueState", "线索状态", "clueState", 4)
            },
            fetchAuditionStatus(),
            fetchVisitedDateFilterGroup(),
            fetchCreateDateFilterGroup(),
            fetchBirthdayFilterGroup(),
            Function9<
                    FilterGroup, //gender
                    FilterGroup, //visited
                    FilterGroup, //signed
                    FilterGroup, //buyed
                    FilterGroup, //state
                    FilterGroup, //status
                    FilterGroup, //visitedDate
                    FilterGroup, //createDate
                    FilterGroup, //birthday
                    List<FilterGroup>>
            { gender, visited, signed, buyed, state, status
              , visitedDate, createDate, birthday
              ->
                mutableListOf(
                    gender,
                    visited,
                    signed,
                    buyed,
                    state,
                    status,
                    visitedDate,
                    createDate,
                    birthday
                )
            }
        )
    }

    /**
     * Builds a single-key group in which each option sets key to one enum value; options keep the
     * order of enums, and an empty list gives a group with no options.
     */
    private fun buildFilterGroupFromEnums(
        enums: List<EnumResp>,
        id: String,
        text: String,
        key: String,
        rowWeight: Int,
    ): FilterGroup {
        val group = FilterGroup(
            id,
            text,
            mutableListOf(key),
            mutableListOf<FilterOption>(),
            rowWeight
        )
        // The cast only works while FilterGroup.options is the mutable list passed in just above.
        enums.forEach {
            (group.options as MutableList<FilterOption>).add(
                buildFilterOptionFromEnum(
                    it,
                    key
                )
            )
        }
        return group
    }

    /**
     * For example, key "clueState" and an enum whose value is "1" give an option labelled with the
     * enum's name whose map is {"clueState": "1"}.
     */
    private fun buildFilterOptionFromEnum(enum: EnumResp, key: String): FilterOption {
        val map = HashMap<String, String>()
        map[key] = enum.value
        return FilterOption(enum.name, map)
    }

    /**
     * Observable.just takes an argument that is already built, so the date ranges are worked out
     * when this method is called, not on subscription. A list fetched before midnight still gives
     * yesterday's "today".
     */
    fun fetchCreateDateFilterGroup() = Observable.just(
        FilterGroup(
            "create_date_filter",
            "创建日期",
            mutableListOf("createStartAt", "createEndAt"),
            buildDateOption("createStartAt", "createEndAt"),
            rowWeight = 4
        )
    )

    fun fetchVisitedDateFilterGroup() = Observable.just(
        FilterGroup(
            "visited_date_fitter",
            "到访日期",
            mutableListOf("visitedStartAt", "visitedEndAt"),
            buildDateOption("visitedStartAt", "visitedEndAt"),
            rowWeight = 4
        )
    )

    /**
     * Asks the staff endpoint for the ADVISOR role only.
     */
    fun fetchAdviser(): Observable<ZflBaseApiResult<List<StaffResp>>> = mService.fetchStaff("ADVISOR")

    /**
     * Fixed two-option groups like this one send single-letter codes, here "M" or "F" under
     * gender; rowWeight is handed to FilterGroup unchanged.
     */
    fun fetchGenderFilterGroup() =
        Observable.just(
            FilterGroup(
                "gender_filter", "性别", mutableListOf("gender"), mutableListOf(
                    FilterOption("男", mapOf("gender" to "M")),
                    FilterOption("女", mapOf("gender" to "F")),
                ),
                rowWeight = 2
            )
        )

    fun fetchVisitedFilterGroup() = Observable.just(
        FilterGroup(
            "visited_filter", "是否到访", mutableListOf("visited"), mutableListOf(
                FilterOption("是", mapOf("visited" to "Y")),
                FilterOption("否", mapOf("visited" to "N")),
            ),
            rowWeight = 2
        )
    )

    fun fetchSignedFilterGroup() = Observable.just(
        FilterGroup(
            "signed_filter", "是否报名", mutableListOf("signed"), mutableListOf(
                FilterOption("是", mapOf("signed" to "Y")),
                FilterOption("否", mapOf("signed" to "N")),
            ),
            rowWeight = 2
        )
    )

    fun fetchBuyedFilterGroup() = Observable.just(
        FilterGroup(
            "buyed_filter", "是否购买过课程", mutableListOf("buyed"), mutableListOf(
                FilterOption("是", mapOf("buyed" to "Y")),
                FilterOption("否", mapOf("buyed" to "N")),
            ),
            rowWeight = 2
        )
    )

    fun fetchAuditionStatus() = Observable.just(
        FilterGroup(
            "audition_status_filter", "试听状态", mutableListOf("status"),
            mutableListOf(
                FilterOption("未邀请试听", mapOf("status" to "N")),
                FilterOption("已邀请试听", mapOf("status" to "I")),
                FilterOption("已试听", mapOf("status" to "A")),
            ), rowWeight = 3
        )
    )

    fun fetchBirthdayFilterGroup() = Observable.just(
        FilterGroup(
            "birthday_date_fitter",
            "学员生日",
            mutableListOf("birthStartAt", "birthEndAt"),
            buildDateOption("birthStartAt", "birthEndAt"),
            rowWeight = 4
        )
    )

    /**
     * Returns eight options in a fixed order: two single days, then current and previous week,
     * month and quarter. Each puts a start and an end string under firstKey and secondKey.
     */
    private fun buildDateOption(
        firstKey: String,
        secondKey: String,
    ): MutableList<FilterOption> {
        // Today and yesterday both start from the device clock; plusDay(-1) shifts it back one day
        // before the range is taken.
        val todayRange = TimeUtils.getDateRange(Date())
        val yesterdayRange = TimeUtils.getDateRange(Date().plusDay(-1))
        return mutableListOf<FilterOption>().apply {
            add(
                FilterOption(
                    "今天",
                    rangeMap(firstKey, secondKey, todayRange)
                )
            )
            add(
                FilterOption(
                    "昨天",
                    rangeMap(firstKey, secondKey, yesterdayRange)
                )
            )
            add(
                FilterOption(
                    "本周",
                    rangeMap(firstKey, secondKey, TimeUtils.getCrtWeekRangeStr())
                )
            )
            add(
                FilterOption(
                    "上周",
                    rangeMap(firstKey, secondKey, TimeUtils.getPreWeekRangeStr())
                )
            )
            add(
                FilterOption(
                    "本月",
                    rangeMap(firstKey, secondKey, TimeUtils.getCrtMonthRangeStr())
                )
            )
            add(
                FilterOption(
                    "上月",
                    rangeMap(firstKey, secondKey, TimeUtils.getPreMonthRangeStr())
                )
            )
            add(
                FilterOption(
                    "本季度",
                    rangeMap(firstKey, secondKey, TimeUtils.getCrtSeasonRangeStr())
                )
            )
            add(
                FilterOption(
                    "上季度",
                    rangeMap(firstKey, secondKey, TimeUtils.getPreSeasonRangeStr())
                )
            )
        }

    }

    /**
     * Start goes to firstKey and end to secondKey; for example, keys createStartAt and createEndAt
     * with a pair (a, b) give {createStartAt: a, createEndAt: b}.
     */
    private fun rangeMap(
        firstKey: String,
        secondKey: String,
        pair: Pair<String, String>,
    ) =
        mapOf(
            firstKey to pair.first,
            secondKey to pair.second,
        )


    /**
     * Cursor-style listing: lastId with its default of 0 and rowNo with its default of
     * Int.MAX_VALUE are sent as given. The type string picks the endpoint.
     */
    fun fetchClueByType(
        @BaseDefine.Bool type: String,
        lastId: Long = 0L,
        rowNo: Int = Int.MAX_VALUE,
        keyword: String? = null,
        filterParam: HashMap<String, String>
    ): Observable<ZflBaseApiResult<List<ClueResp>>> {
        val byAt = ClueReq()
        byAt.queryType = type
        byAt.isNeedLastTrace = true
        // pageDirect is always "N" here; paging is driven only by lastId and rowNo.
        byAt.pageDirect = "N"
        byAt.lastId = lastId
        byAt.rowNo = rowNo
        // Unlike the paged variant, a null or blank keyword is still set on the request.
        byAt.fullTextSearch = keyword
        byAt.buildFilterParams(filterParam)
        // Five known type strings each pick their own endpoint; any other value, including a typo,
        // falls through to the generic fetchClue.
        return when (type) {
            "available" -> mService.fetchSeaClue(byAt)
            "my" -> mService.fetchMyClue(byAt)
            "all" -> mService.fetchAllClue(byAt)
            "allocated" -> mService.fetchAllocatedClue(byAt)
            "invalid" -> mService.fetchInvalidClue(byAt)
            else -> mService.fetchClue(byAt)
        }
    }

    /**
     * Page-number listing: filters, trace flag and keyword travel inside one param map, and type
     * goes to the service as its own argument.
     */
    fun fetchPageClueByType(
        @BaseDefine.Bool type: String,
        currentPage: Int,
        pageSize: Int,
        keyword: String?,
        filterParam: HashMap<String, String>
    ): Observable<ZflBaseApiResult<PagedClueResp>> {
        val filters = HashMap<String, Any>().apply {
            // Copying first means the caller's filterParam is never modified.
            putAll(filterParam)
            // Put after the copy, so needLastTrace is always true even if filterParam held that
            // key.
            put("needLastTrace", true)
            // A null, empty or whitespace-only keyword is left out of the map.
            if (!keyword.isNullOrBlank()) {
                put("fullTextSearch", keyword)
            }
        }
        val byAt =
            PageClueReq(param = filters, pageSize = pageSize, currentPage = currentPage)
        return mService.fetchPageClue(type, byAt)
    }

    fun fetchClueDetail(clueId: Long): Observable<ZflBaseApiResult<ClueResp>> =
        mService.fetchClueDetail(clueId)

    fun fetchFollow(clueId: Long): Observable<ZflBaseApiResult<List<FollowResp>>> {
        return mService.fetchFollow(FollowReq(clueId))
    }

    fun createFollow(
        clueId: Long, type: String, nextTraceAt: String, remark: String?
    ): Observable<ZflBaseApiResult<Long>> {
        // The clue id goes to the constructor; remark may stay null, while communicateType and
        // nextTraceAt are always set.
        val req = CreateFollowReq(clueId).apply {
            this.remark = remark
            this.communicateType = type
            this.nextTraceAt = nextTraceAt
        }
        return mService.createFollow(req)
    }

    //分配客户获取顾问
    fun getAssignSales(): Observable<ZflBaseApiResult<List<AssignClueResp>>> {
        return mService.getAssignSales()
    }

    /**
     * All ids in cluesId go in one request to the same advisor; an empty list is sent as is.
     */
    fun batchAssignClue(
        cluesId: MutableList<Long>, advisorId: String, advisorName: String
    ): Observable<ZflBaseApiResult<Long>> {
        val req = BatchAssignClueReq(cluesId, advisorId, advisorName)
        return mService.batchAssignClues(req)
    }

    fun assignClue(
        clueId: Long, advisorId: String, advisorName: String
    ): Observable<ZflBaseApiResult<Long>> {
        // Unlike the batch call, the clue id is not in the request body; it goes to the service as
        // its own argument.
        val req = AssignClueReq().also {
            it.advisorId = advisorId
            it.advisorName = advisorName
        }
        return mService.assignClue(clueId, req)
    }
    fun fetchClazzLevel():Observable<ZflBaseApiResult<List<ClazzLevelResp>>>{
        return mService.fetchClazzLevel()
    }

    fun fetchClazzType():Observable<ZflBaseApiResult<List<ClazzTypeResp>>>{
        return mService.fetchClazzType()
    }

    // 课程列表
    fun fetchClass(id:Long):Observable<ZflBaseApiResult<List<ClassTypeResp>>>{
        val bean = ClassTypeReq()
        // The id passed in is set as the type of the class-list request.
        bean.setType(id)

        return mService.fetchClass(bean)
    }

    // 时间列表
    fun fetchClassTime(id:String):Observable<ZflBaseApiResult<List<ClassTimeResp>>>{

        // The string id goes into the request through setDefId.
        return mService.fetchClassTime(ClassTimeReq().apply { setDefId(id) })

    }


    /**
     * Returns SimpleCodeResp rather than a ZflBaseApiResult, so callers check the outcome in a
     * different shape than in the other calls.
     */
    fun inviteListen(
        clueId: Long, inviteListenReq: InviteListenReq
    ): Observable<SimpleCodeResp> {
        return mService.inviteListen(clueId, inviteListenReq)
    }

}
