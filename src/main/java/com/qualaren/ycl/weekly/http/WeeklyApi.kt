/*
 * Wraps the Retrofit-generated WeeklyService so callers pass plain values instead of request
 * objects; each method builds the body and returns the service's Observable unchanged.
 */
package com.qualaren.ycl.weekly.http

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.weekly.http.req.CreateWeeklyReq
import com.qualaren.ycl.weekly.http.req.WeeklyReq
import com.qualaren.ycl.weekly.http.resp.WeeklyResp
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Path

class WeeklyApi @Inject constructor(retrofit: Retrofit) {

    private val mService: WeeklyService = retrofit.create(WeeklyService::class.java)

    /**
     * id goes into lastId and size into pageSize of the request body, for paging.
     */
    fun fetchWeekly(id: Long, size: Int, isSelf: Boolean): Observable<ZflBaseApiResult<List<WeeklyResp>>> {
        val req = WeeklyReq()
        req.lastId = id
        req.pageSize = size
        // The path segment is "m" for the user's own reports and "s" otherwise.
        return mService.fetchWeekly(if (!isSelf) "s" else "m", req)
    }

    fun createWeekly(title: String, weekDate: String, text: String, images: List<String>): Observable<ZflBaseApiResult<Long>> {
        val req = CreateWeeklyReq(title, weekDate, text, images)
        return mService.createWeekly(req)
    }

    fun markWeeklyReaded(@Path(value = "id") id: String): Observable<ZflBaseApiResult<Int>> {
        return mService.markWeeklyReaded(id)
    }
}
