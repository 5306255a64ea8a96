/*
 * Declares the Retrofit POST endpoints for listing, creating and marking weekly reports read, each
 * returning an RxJava Observable of the wrapped result.
 */
package com.qualaren.ycl.weekly.http

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.weekly.http.req.CreateWeeklyReq
import com.qualaren.ycl.weekly.http.req.WeeklyReq
import com.qualaren.ycl.weekly.http.resp.WeeklyResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface WeeklyService {

    /**
     * {mine} takes "m" or "s" from WeeklyApi; the read endpoint's path begins with "/", so
     * Retrofit resolves it from the host root, not under the base URL path.
     */
    @POST("api/edu/v1/report/page/list/{mine}")
    fun fetchWeekly(@Path(value = "mine")
                    mine: String,
                    @Body
                    body: WeeklyReq): Observable<ZflBaseApiResult<List<WeeklyResp>>>

    //保存周报
    @POST("api/edu/v1/report/create")
    fun createWeekly(@Body body: CreateWeeklyReq): Observable<ZflBaseApiResult<Long>>

    //标记周报已读
    @POST("/api/edu/v1/report/read/{id}")
    fun markWeeklyReaded(@Path(value = "id") id: String): Observable<ZflBaseApiResult<Int>>
}
