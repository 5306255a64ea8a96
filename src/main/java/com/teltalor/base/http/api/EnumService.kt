/*
 * Retrofit interface fetching a list of EnumResp for a type placed into the path, which resolves
 * against the base URL.
 */
package com.teltalor.base.http.api

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.EnumResp

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface EnumService {

    @GET("api/edu/v1/cfg/type/{type}")
    fun fetchEnum(
        @Path("type") type: String
    ): Observable<ZflBaseApiResult<List<EnumResp>>>
}
