/*
 * Wraps the Retrofit-built CourseServices and exposes its three requests as Observables of
 * ZflBaseApiResult. The service is created once per CourseApi, and the constructor can be
 * injected, though CoursePresenter builds it directly.
 */
package com.qualaren.ycl.course_api

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.course_api.resp.CourseResp
import com.qualaren.ycl.course_api.resp.CourseVideoResp
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Retrofit

class CourseApi @Inject constructor(retrofit: Retrofit) {
    private val mServices: CourseServices = retrofit.create(CourseServices::class.java)

    fun fetchRecommendCourse(): Observable<ZflBaseApiResult<List<CourseResp>>> {
        // Both query flags are always sent as "Y", so callers cannot vary them.
        return mServices.fetchRecommendCourse("Y", "Y")
    }

    fun fetchTabCourse(): Observable<ZflBaseApiResult<List<CourseResp>>> {
        return mServices.fetchTabCourse("Y", "Y")
    }

    fun fetchCourseVideos(courseCode: String, lastId: Long, pageSize: Int): Observable<ZflBaseApiResult<List<CourseVideoResp>>> {
        return mServices.fetchCourseVideos(courseCode, lastId, pageSize)
    }
}
