/*
 * Injectable wrapper that creates a StructService from Retrofit once, at construction. Its two
 * fetch calls each return the service's Observable untouched, so callers choose threading and
 * handle errors.
 */
package com.teltalor.base.http.api

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.StructResp
import com.teltalor.base.http.resp.TabResp

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Retrofit

class StructApi @Inject constructor(retrofit: Retrofit) {
    private val mService = retrofit.create(StructService::class.java)

    fun fetchStructure(): Observable<ZflBaseApiResult<List<TabResp>>> {
        return mService.fetchStructure()
    }

    fun fetchStruct(type: String): Observable<ZflBaseApiResult<List<StructResp>>> {
        return mService.fetchStruct(type)
    }
}
