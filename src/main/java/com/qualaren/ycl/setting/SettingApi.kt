/*
 * Sends profile edits to the server, choosing the teacher or student endpoint from the current
 * user's role on each call; the request runs when the returned Observable is subscribed.
 */
package com.qualaren.ycl.setting

import com.teltalor.base.http.resp.SimpleCodeResp
import com.qualaren.ycl.user_api.UserProxy
import io.reactivex.Observable
import retrofit2.Retrofit

class SettingApi(retrofit: Retrofit) {

    private val mService = retrofit.create(SettingService::class.java)

    fun updateAvatar(avatarUrl: String): Observable<SimpleCodeResp> {
        val param = HashMap<String, String>()
        // The same URL goes into the body under two keys, and the one map is sent whichever
        // endpoint is chosen.
        param["avator"] = avatarUrl
        param["facePath"] = avatarUrl
        // The role is read at call time, so a changed user takes effect on the next update.
        return if (UserProxy.getUser().isTeacher) {
            mService.updateTeacherProfile(param)
        } else {
            mService.updateStudentProfile(param)
        }
    }

    fun updateName(name: String): Observable<SimpleCodeResp> {
        val param = HashMap<String, String>()
        param["name"] = name
        return if (UserProxy.getUser().isTeacher) {
            mService.updateTeacherProfile(param)
        } else {
            mService.updateStudentProfile(param)
        }
    }
}
