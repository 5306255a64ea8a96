/*
 * Callback receiving the HomeworkContentBean whose more-list entry was tapped; it has one method.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.HomeworkContentBean

interface OnTeacherHomeworkMoreClickListener {
    /**
     * 点击查看老师的作业列表
     */
    fun onMoreClick(t: HomeworkContentBean)
}
