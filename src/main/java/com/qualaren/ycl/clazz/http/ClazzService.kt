/*
 * Declares the Retrofit PUT endpoints for undoing or applying a lesson attendance operation, with
 * the ids and the operation placed in the URL path.
 */
package com.qualaren.ycl.clazz.http

import com.teltalor.base.http.ZflBaseApiResult

import io.reactivex.Observable

import retrofit2.http.PUT
import retrofit2.http.Path

interface ClazzService {

    @PUT("api/edu/v1/class/ins/student/undo/{lessonId}")
    fun undoLesson(@Path("lessonId") id: String): Observable<ZflBaseApiResult<Int>>

    @PUT("api/edu/v1/class/ins/student/do/{id}/{operType}")
    fun checkLesson(@Path("id") id: String, @Path("operType") operType: String): Observable<ZflBaseApiResult<Int>>
}
