/*
 * Single-method callback that passes the tapped teacher HomeworkContentBean to the implementer.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.HomeworkContentBean

interface OnTeacherHomeworkClickListener {
    /**
     * 查看老师布置的作业
     */
    fun onHomeworkClick(t: HomeworkContentBean)
}
