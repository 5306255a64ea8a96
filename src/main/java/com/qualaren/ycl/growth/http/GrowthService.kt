/*
 * Declares two Retrofit POST endpoints for growth records, each sending a PageReq as the request
 * body and returning the wrapped record list as an Observable.
 */
package com.qualaren.ycl.growth.http

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.growth.http.req.PageReq
import com.qualaren.ycl.growth.http.resp.GrowthRecordResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface GrowthService {

    @POST("api/edu/v1/circle/student/up")
    fun fetchStuGrowthRecord(
        @Body pageReq: PageReq
    ): Observable<ZflBaseApiResult<List<GrowthRecordResp>>>

    /**
     * The stuId argument fills the {stuId} path segment, so this call targets the given student's
     * records.
     */
    @POST("api/edu/v1/circle/student/up/{stuId}")
    fun fetchStuGrowthRecordWithId(
        @Path("stuId") stuId: String,
        @Body pageReq: PageReq
    ): Observable<ZflBaseApiResult<List<GrowthRecordResp>>>
}
