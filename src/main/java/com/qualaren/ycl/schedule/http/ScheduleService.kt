/*
 * Declares three POST endpoints that each return a lesson list wrapped in ZflBaseApiResult as an
 * RxJava Observable. The teacher and student endpoints share one request type. The school-wide
 * endpoint takes the admin request.
 */
package com.qualaren.ycl.schedule.http

import com.teltalor.base.http.ZflBaseApiResult
import com.qualaren.ycl.clazz_api.http.req.ScheduleAdminReq
import com.qualaren.ycl.clazz_api.http.req.ScheduleReq
import com.qualaren.ycl.clazz_api.http.resp.LessonResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ScheduleService {

    @POST("api/edu/v1/class/ins/teacher/my")
    fun fetchTeacherSchedule(@Body req: ScheduleReq): Observable<ZflBaseApiResult<List<LessonResp>>>

    @POST("api/edu/v1/class/ins/student/my")
    fun fetchStudentSchedule(@Body req: ScheduleReq): Observable<ZflBaseApiResult<List<LessonResp>>>


    /**
     * Only ScheduleApi's fallback branch calls this, for users who are neither student nor
     * teacher.
     */
    @POST("api/edu/v1/class/ins/school")
    fun fetchAdminSchedule(@Body req: ScheduleAdminReq): Observable<ZflBaseApiResult<List<LessonResp>>>
}
