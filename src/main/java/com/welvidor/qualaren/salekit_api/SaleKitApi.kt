/*
 * Exposes the sale-kit endpoints as RxJava Observables, delegating each call to one
 * Retrofit-created SaleKitService built once at construction and shared by both methods.
 */
package com.welvidor.qualaren.salekit_api

import com.teltalor.base.http.ZflBaseApiResult
import com.welvidor.qualaren.salekit_api.bean.SaleCourseCategory
import com.welvidor.qualaren.salekit_api.bean.SaleCourseResp
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Retrofit

class SaleKitApi @Inject constructor(retrofit: Retrofit) {
    private val service = retrofit.create(SaleKitService::class.java)

    fun fetchCategories(code: String): Observable<ZflBaseApiResult<List<SaleCourseCategory>>> {
        return service.fetchCategories(code)
    }

    fun fetchCourses(categoryCode: String, limit: Int): Observable<ZflBaseApiResult<SaleCourseResp>> {
        // The body map holds only strings, so a limit of 10 is sent as {"limit": "10"}, while
        // categoryCode goes into the URL path.
        val params = mapOf("limit" to limit.toString())
        return service.fetchCourses(categoryCode, params)
    }
}
