/*
 * Turns lesson attendance actions into Retrofit calls on ClazzService, each returning an RxJava
 * Observable of the server result. Sign, absent, leave and remove share one endpoint through
 * checkLesson and differ only in the operation string, while undo uses its own endpoint.
 */
package com.qualaren.ycl.clazz.http

import com.teltalor.base.http.ZflBaseApiResult

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Retrofit

class ClazzApi @Inject constructor(retrofit: Retrofit) {

    private val mService = retrofit.create(ClazzService::class.java)

    fun undoLesson(lessonId: String): Observable<ZflBaseApiResult<Int>> = mService.undoLesson(lessonId)

    fun signLesson(id: String): Observable<ZflBaseApiResult<Int>> = checkLesson(id, "sign")

    /**
     * Absent is sent as the operation string cut.
     */
    fun absentLesson(id: String): Observable<ZflBaseApiResult<Int>> = checkLesson(id, "cut")

    fun leaveLesson(id: String): Observable<ZflBaseApiResult<Int>> = checkLesson(id, "leave")

    fun removeLesson(id: String): Observable<ZflBaseApiResult<Int>> = checkLesson(id, "remove")

    private fun checkLesson(id: String, operType: String): Observable<ZflBaseApiResult<Int>> {
        return mService.checkLesson(id, operType)
    }
}
