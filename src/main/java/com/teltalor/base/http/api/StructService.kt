/*
 * Retrofit interface for two GET calls. fetchStruct puts the type into the path, while
 * fetchStructure sends a fixed application=2 query written into the path string.
 */
package com.teltalor.base.http.api

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.StructResp
import com.teltalor.base.http.resp.TabResp

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface StructService {

    @GET("api/edu/v1/sec/operation/my/app-yinianji/{type}")
    fun fetchStruct(
        @Path("type") type: String
    ): Observable<ZflBaseApiResult<List<StructResp>>>

    @GET("api/edu/v1/fun/my/app-yinianji?application=2")
    fun fetchStructure(): Observable<ZflBaseApiResult<List<TabResp>>>

}
