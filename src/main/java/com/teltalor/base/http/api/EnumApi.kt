/*
 * Injectable wrapper that creates an EnumService from the given Retrofit and passes fetchEnum type
 * lookups to it unchanged.
 */
package com.teltalor.base.http.api

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.EnumResp

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Retrofit

class EnumApi @Inject constructor(retrofit: Retrofit) {

    private val mService = retrofit.create(EnumService::class.java)

    fun fetchEnum(type: String): Observable<ZflBaseApiResult<List<EnumResp>>> {
        return mService.fetchEnum(type)
    }
}
