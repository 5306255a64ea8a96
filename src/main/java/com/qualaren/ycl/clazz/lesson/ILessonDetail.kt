/*
 * Callbacks that switch a lesson detail's batch, audition and remind options and supply its
 * lesson.
 */
package com.qualaren.ycl.clazz.lesson

import com.qualaren.ycl.clazz_api.bean.LessonBean

interface ILessonDetail {

    fun updateBatchOption(showEnable: Boolean)

    fun updateAuditionOption(showEnable: Boolean)

    fun updateRemindOption(showEnable: Boolean)

    fun provideLessonBean(): LessonBean?
}
