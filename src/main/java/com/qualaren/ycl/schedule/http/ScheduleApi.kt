/*
 * Fetches lesson schedules for a date window and picks the backend endpoint by the current user's
 * role. Both dates become second-precision strings in one ScheduleReq. Students and teachers send
 * that request as it is. Any other role gets a ScheduleAdminReq carrying the same bounds under
 * different field names, sent to the school-wide endpoint.
 */
package com.qualaren.ycl.schedule.http

import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.req.ScheduleAdminReq
import com.qualaren.ycl.clazz_api.http.req.ScheduleReq
import com.qualaren.ycl.clazz_api.http.resp.LessonResp
import com.qualaren.ycl.user_api.UserProxy

import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject

import retrofit2.Retrofit

class ScheduleApi @Inject constructor(retrofit: Retrofit) {
    /**
     * Retrofit builds the ScheduleService implementation once per ScheduleApi, and every fetch
     * reuses it.
     */
    private val mService = retrofit.create(ScheduleService::class.java)


    fun fetchSchedule(startDate: Date, endDate: Date): Observable<ZflBaseApiResult<List<LessonResp>>> {
        val param = ScheduleReq()
        param.startAt = TimeUtils.formatDate(startDate, "yyyy-MM-dd HH:mm:ss")
        param.endAt = TimeUtils.formatDate(endDate, "yyyy-MM-dd HH:mm:ss")
        val user = UserProxy.user
        // Student is checked first, so a user flagged as both student and teacher goes to the
        // student endpoint.
        return if (user.isStudent) {
            mService.fetchStudentSchedule(param)
        } else if (user.isRealTeacher) {
            mService.fetchTeacherSchedule(param)
        } else {
            // startAt maps to startStartAt and endAt to endEndAt, so the admin query uses the same
            // window.
            val adminParam = ScheduleAdminReq()
            adminParam.startStartAt = param.startAt
            adminParam.endEndAt = param.endAt
            mService.fetchAdminSchedule(adminParam)
        }
    }
}
