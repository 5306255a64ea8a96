/*
 * Retrofit declarations for the course endpoints. The recommended and tab course lists take
 * article and sub query flags, while the video list puts the course code in the path and sends the
 * paging cursor and page size as query parameters.
 */
package com.qualaren.ycl.course_api

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.course_api.resp.CourseResp
import com.qualaren.ycl.course_api.resp.CourseVideoResp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseServices {
    @GET("/api/edu/v1/channel/children/APP_COURSE_RECOMMAND")
    fun fetchRecommendCourse(@Query("article") article: String,
                             @Query("sub") sub: String) : Observable<ZflBaseApiResult<List<CourseResp>>>

    @GET("/api/edu/v1/channel/children/APP_TAB_COURSE")
    fun fetchTabCourse(@Query("article") article: String,
                          @Query("sub") sub: String) : Observable<ZflBaseApiResult<List<CourseResp>>>

    /**
     * The returned list is read by CoursePresenter, whose paging compares its size to pageSize to
     * decide whether more pages remain.
     */
    @GET("/api/edu/v1/article/{courseCode}")
    fun fetchCourseVideos(@Path("courseCode") courseCode: String,
                          @Query("lastId") lastId: Long,
                          @Query("pageSize") pageSize: Int) : Observable<ZflBaseApiResult<List<CourseVideoResp>>>
}
