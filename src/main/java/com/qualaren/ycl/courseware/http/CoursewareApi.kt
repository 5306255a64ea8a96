/*
 * Thin wrapper that creates the Retrofit service once and forwards each query to it. Every call
 * returns an unsubscribed Observable, so no request is sent until a caller subscribes.
 */
package com.qualaren.ycl.courseware.http

import javax.inject.Inject

import retrofit2.Retrofit

class CoursewareApi @Inject constructor(retrofit: Retrofit) {

    private val mService = retrofit.create(CoursewareService::class.java)

    fun queryLanguage() = mService.queryLanguage()

    fun queryGrade(levelId: String) = mService.queryGrade(levelId)

    fun queryList(encryptId: String) = mService.queryList(encryptId)

    fun queryCourseware(encryptId: String) = mService.queryCourseware(encryptId)

    fun queryVideoAuth(mediaId: String) = mService.queryVideoAuth(mediaId)

}
