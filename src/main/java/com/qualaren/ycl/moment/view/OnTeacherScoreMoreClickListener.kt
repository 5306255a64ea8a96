/*
 * Callback that passes the teacher score's HomeworkElementBean on a more click.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.HomeworkElementBean

interface OnTeacherScoreMoreClickListener {
    fun onClickMore(teacherScore: HomeworkElementBean)
}
