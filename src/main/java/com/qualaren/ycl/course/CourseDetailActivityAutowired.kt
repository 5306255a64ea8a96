/*
 * Copies the four course extras from the activity's launch intent into its fields when ARouter
 * injects the activity.
 */
package com.qualaren.ycl.course

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `CourseDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject gets any other object.
        val target = `object` as CourseDetailActivity
        // Each field is read with its current value as the default, and kept when the intent has
        // no extras at all, so a missing key or bundle leaves the field unchanged.
        target.mCourseCode = target.intent.extras?.getString("courseCode", target.mCourseCode) ?: target.mCourseCode
        target.mCoursePoster = target.intent.extras?.getString("coursePoster", target.mCoursePoster) ?: target.mCoursePoster
        target.mCourseTitle = target.intent.extras?.getString("courseTitle", target.mCourseTitle) ?: target.mCourseTitle
        target.mCourseIntro = target.intent.extras?.getString("courseIntro", target.mCourseIntro) ?: target.mCourseIntro
    }
}
