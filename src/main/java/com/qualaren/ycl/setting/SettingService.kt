/*
 * Retrofit interface for the two profile-update POSTs; each sends the given string map as the
 * request body and returns the server's code response.
 */
package com.qualaren.ycl.setting

import com.teltalor.base.http.resp.SimpleCodeResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SettingService {

    @POST("/api/edu/v1/student/update/my")
    fun updateStudentProfile(@Body param: HashMap<String, String>): Observable<SimpleCodeResp>

    @POST("/api/edu/v1/employee/edit/my")
    fun updateTeacherProfile(@Body param: HashMap<String, String>): Observable<SimpleCodeResp>
}
