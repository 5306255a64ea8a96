/*
 * Wraps the Retrofit-generated TeacherService so that callers pass plain Kotlin values instead of
 * building request objects. Each method either forwards its arguments unchanged or first turns
 * them into what the endpoint declares: booleans become "Y"/"N" strings, and paging values go into
 * a new request object built for every call. The service's Observable is returned as is, so
 * callers choose threading and handle errors.
 */
package com.qualaren.ycl.teacher.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.AvatarReq
import com.teltalor.base.http.req.PagedReq
import com.qualaren.ycl.teacher.http.req.BindReq
import com.qualaren.ycl.teacher.http.req.MessageListReq
import com.qualaren.ycl.teacher.http.req.StatisticsDataReq
import com.qualaren.ycl.teacher.http.resp.MessageListResp
import com.qualaren.ycl.teacher.http.resp.NewApplyResp
import com.qualaren.ycl.teacher.http.resp.RecordResp
import com.qualaren.ycl.teacher.http.resp.SalePriceResp
import com.qualaren.ycl.teacher.http.resp.StatisticsDataResp
import com.qualaren.ycl.teacher.http.resp.StatisticsResp
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Query

class TeacherApi @Inject constructor(retrofit: Retrofit) {
    /**
     * The service proxy is created once per TeacherApi instance, and every method below goes
     * through it.
     */
    private val mService = retrofit.create(TeacherService::class.java)

    fun fetchStructure() = mService.fetchStructure()
    fun bindDeviceId(bindReq: BindReq) = mService.bindDeviceId(bindReq)
    /**
     * lastId is the paging cursor sent to the server, and pageSize defaults to 20 when the caller
     * omits it.
     */
    fun queryMsgList(lastId: Long, isUnread: Boolean, pageSize: Int = 20): Observable<ZflBaseApiResult<List<MessageListResp>>> {
        val req = MessageListReq()
        req.apply {
            this.pageSize = pageSize
            // The status filter is only attached for unread queries; when isUnread is false, param
            // is not touched and the request carries only the cursor and page size.
            if (isUnread) {
                param = MessageListReq.StatusBean().apply {
                    status = "S"
                }
            }
            this.lastId = lastId
        }
        return mService.queryMsgList(req)
    }

    fun getUnreadMsgNum() = mService.getUnreadMsgNum()
    fun markMsgRead(id: Long) = mService.markMsgRead(id)
    fun markAllMsgRead(ids: LongArray) = mService.markAllMsgRead(ids)
    fun getSalePrice(type: String, now: String) = mService.getSalePrice(type, now)
    fun newClues(@Query("now") now: String): Observable<ZflBaseApiResult<SalePriceResp>> = mService.newClues(now)
    fun newApply(type: String, now: String): Observable<ZflBaseApiResult<NewApplyResp>> = mService.newApply(type, now)
    fun getListenNums() = mService.getListenNums()
    fun getFollowRecord(now: String): Observable<ZflBaseApiResult<RecordResp>> = mService.getFollowRecord(now)
    fun holdClue(now: String): Observable<ZflBaseApiResult<RecordResp>> = mService.holdClue(now)
    /**
     * isMy becomes the "my" query value, so true sends my=Y and false sends my=N; querySalesList
     * below maps it the same way.
     */
    fun querySaleTotal(isMy: Boolean, param: HashMap<String, Any>) = mService.querySaleTotal(if (isMy) "Y" else "N", param)
    fun querySalesList(isMy: Boolean, body: PagedReq) = mService.querySaleList(if (isMy) "Y" else "N", body)
    fun queryStatistics(type: String, now: String): Observable<ZflBaseApiResult<StatisticsResp>> = mService.queryStatistics(type, now, Any())
    /**
     * my is passed straight through as a path segment, while isClue is turned into the clue query
     * flag, for example true becomes clue=Y.
     */
    fun fetchStatisticsDetail(my: String, type: String, lastId: Long, pageSize: Int, isClue: Boolean): Observable<ZflBaseApiResult<List<StatisticsDataResp>>> {
        val req = StatisticsDataReq()
        req.apply {
            this.lastId = lastId
            this.pageSize = pageSize
        }
        return mService.fetchStatisticsDetail(my, type, req, if (isClue) "Y" else "N")
    }

    /**
     * The same URL fills both fields of AvatarReq.
     */
    fun updateAvatar(avatarUrl: String) = mService.updateAvatar(AvatarReq(avatarUrl, avatarUrl))

    /**
     * monthLastDay is sent as the "now" query value, isOrg becomes org=Y or org=N, and the body is
     * a map holding only currentPage, for example currentPage 3 gives a map with the single entry
     * currentPage → 3.
     */
    fun fetchMonthStatistics(contentType: String, isOrg: Boolean, monthLastDay: String, currentPage: Int) =
            mService.fetchMonthStatistics(
                    org = if (isOrg) "Y" else "N",
                    now = monthLastDay,
                    type = contentType,
                    map = mapOf<String, Any>("currentPage" to currentPage))
}
