/*
 * Declares the Retrofit HTTP contract: a GET that looks up course categories by a query code, and
 * a POST that fetches a page of courses.
 */
package com.welvidor.qualaren.salekit_api

import com.teltalor.base.http.ZflBaseApiResult
import com.welvidor.qualaren.salekit_api.bean.SaleCourseCategory
import com.welvidor.qualaren.salekit_api.bean.SaleCourseResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SaleKitService {

    @GET("/api/edu/v1/channel/children/courseIntroduction")
    fun fetchCategories(@Query("code") code: String): Observable<ZflBaseApiResult<List<SaleCourseCategory>>>

    /**
     * code fills the {code} path segment, and params is turned into the request body by whatever
     * converter the Retrofit instance has.
     */
    @POST("/api/edu/v1/article/page/public/{code}")
    fun fetchCourses(@Path("code") code: String, @Body params: Map<String, String>): Observable<ZflBaseApiResult<SaleCourseResp>>
}
