/*
 * Wraps the Retrofit-generated GrowthService so callers pass plain paging values instead of a
 * request body. Each call packs lastId and pageSize into a PageReq and returns the service's
 * Observable unchanged, so the POST runs only when that Observable is subscribed.
 */
package com.qualaren.ycl.growth.http

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.growth.http.req.PageReq
import com.qualaren.ycl.growth.http.resp.GrowthRecordResp
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Retrofit

class GrowthApi @Inject constructor(retrofit: Retrofit) {

    /**
     * Created once per instance from the injected Retrofit, so both fetch methods share one
     * service proxy.
     */
    private val mService = retrofit.create(GrowthService::class.java)

    /**
     * 学生自己获取自己的成长
     */
    fun fetchGrowthRecord(
        lastId: Long,
        pageSize: Int
    ): Observable<ZflBaseApiResult<List<GrowthRecordResp>>> {
        val req = PageReq(lastId, pageSize)
        return mService.fetchStuGrowthRecord(req)
    }

    /**
     * 获取指定学生成长圈
     */

    fun fetchGrowthRecordWithId(
        stuId: String,
        lastId: Long,
        pageSize: Int
    ): Observable<ZflBaseApiResult<List<GrowthRecordResp>>> {
        val req = PageReq(lastId, pageSize)
        return mService.fetchStuGrowthRecordWithId(stuId, req)
    }
}
