/*
 * Declares the HTTP endpoints that Retrofit implements for TeacherApi, with one annotated GET,
 * POST or PUT per method. Path segments, query values and bodies come from the parameter
 * annotations. Every response arrives as an Observable, mostly wrapped in ZflBaseApiResult;
 * updateAvatar instead yields SimpleCodeResp. Most paths are relative to the Retrofit base URL,
 * but querySaleList begins with "/". Under Retrofit's URL resolution it therefore replaces any
 * path of the base URL and hangs off the host root instead.
 */
package com.qualaren.ycl.teacher.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.req.AvatarReq
import com.teltalor.base.http.req.PagedReq
import com.teltalor.base.http.resp.PagedResp
import com.teltalor.base.http.resp.SimpleCodeResp
import com.qualaren.ycl.teacher.http.req.BindReq
import com.qualaren.ycl.teacher.http.req.MessageListReq
import com.qualaren.ycl.teacher.http.req.StatisticsDataReq
import com.qualaren.ycl.teacher.http.resp.InviteResp
import com.qualaren.ycl.teacher.http.resp.MessageListResp
import com.qualaren.ycl.teacher.http.resp.MonthStatisticsResp
import com.qualaren.ycl.teacher.http.resp.NewApplyResp
import com.qualaren.ycl.teacher.http.resp.RecordResp
import com.qualaren.ycl.teacher.http.resp.SaleListResp
import com.qualaren.ycl.teacher.http.resp.SalePriceResp
import com.qualaren.ycl.teacher.http.resp.SaleTotalResp
import com.qualaren.ycl.teacher.http.resp.StatisticsDataResp
import com.qualaren.ycl.teacher.http.resp.StatisticsResp
import com.teltalor.base.http.resp.TabResp
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TeacherService {
    @GET("api/edu/v1/fun/my/app-yinianji")
    fun fetchStructure(): Observable<ZflBaseApiResult<List<TabResp>>>

    @POST("api/edu/v1/message/push/rel/binding")
    fun bindDeviceId(@Body body: BindReq): Observable<ZflBaseApiResult<String>>

    @POST("api/edu/v1/message/page/list")
    fun queryMsgList(@Body body: MessageListReq): Observable<ZflBaseApiResult<List<MessageListResp>>>

    @GET("api/edu/v1/message/unread")
    fun getUnreadMsgNum(): Observable<ZflBaseApiResult<String>>

    /**
     * The id is substituted into the path, so id 42 calls message/read/42.
     */
    @PUT("api/edu/v1/message/read/{id}")
    fun markMsgRead(@Path("id") id: Long): Observable<ZflBaseApiResult<Any>>

    /**
     * The whole id array is sent as the request body, so several messages are marked read in one
     * call.
     */
    @PUT("api/edu/v1/message/batch/read")
    fun markAllMsgRead(@Body ids: LongArray): Observable<ZflBaseApiResult<Long>>

    /**
     * type picks the path segment and now is appended as a query value; newApply below follows the
     * same pattern under statistic/sign.
     */
    @GET("api/edu/v1/statistic/sale/{type}")
    fun getSalePrice(@Path("type") type: String, @Query("now") now: String): Observable<ZflBaseApiResult<SalePriceResp>>

    @GET("api/edu/v1/statistic/clue/add")
    fun newClues(@Query("now") now: String): Observable<ZflBaseApiResult<SalePriceResp>>

    @GET("api/edu/v1/statistic/sign/{type}")
    fun newApply(@Path("type") type: String, @Query("now") now: String): Observable<ZflBaseApiResult<NewApplyResp>>

    @GET("api/edu/v1/statistic/invate")
    fun getListenNums(): Observable<ZflBaseApiResult<InviteResp>>

    @GET("api/edu/v1/statistic/traced")
    fun getFollowRecord(@Query("now")now: String): Observable<ZflBaseApiResult<RecordResp>>

    @GET("api/edu/v1/statistic/clue/hold")
    fun holdClue(@Query("now")now: String): Observable<ZflBaseApiResult<RecordResp>>

    @POST("api/edu/v1/statistic/sale/info")
    fun querySaleTotal(@Query("my") my: String, @Body body: HashMap<String, Any>): Observable<ZflBaseApiResult<SaleTotalResp>>

    /**
     * Because of the leading slash, this URL resolves against the host root rather than under the
     * base URL's path. The my flag travels as a query value and the paging request as the body.
     */
    @POST("/api/edu/v1/class/order/item/page/turning")
    fun querySaleList(@Query("my") my: String, @Body body: PagedReq): Observable<ZflBaseApiResult<PagedResp<SaleListResp>>>

    /**
     * The body is whatever object the caller passes; TeacherApi passes a bare Any().
     */
    @POST("api/edu/v1/crm/clue/trace/stat/{type}")
    fun queryStatistics(@Path("type") type: String, @Query("now")now: String, @Body any: Any): Observable<ZflBaseApiResult<StatisticsResp>>

    /**
     * Here my is a path segment, unlike querySaleTotal where it is a query value. type and clue
     * are query values, and the cursor and page size travel in the body.
     */
    @POST("api/edu/v1/crm/clue/trace/page/list/{my}")
    fun fetchStatisticsDetail(@Path("my") my: String, @Query("type") type: String, @Body statisticsDataReq: StatisticsDataReq,@Query("clue") clue: String): Observable<ZflBaseApiResult<List<StatisticsDataResp>>>

    /**
     * The response type is SimpleCodeResp, not ZflBaseApiResult, so callers read the result
     * differently from the other endpoints.
     */
    @POST("api/edu/v1/employee/edit/my")
    fun updateAvatar(@Body body: AvatarReq): Observable<SimpleCodeResp>

    @POST("api/edu/v1/crm/clue/trace/stat/turning?clue=Y")
    fun fetchMonthStatistics(@Query("org") org: String, @Query("now") now: String, @Query("type") type: String, @Body map: @JvmSuppressWildcards Map<String, Any>): Observable<ZflBaseApiResult<MonthStatisticsResp>>

}
