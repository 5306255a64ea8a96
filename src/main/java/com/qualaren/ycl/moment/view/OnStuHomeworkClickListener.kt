/*
 * Single-method callback that hands the tapped StuHomeworkScoreBean to whoever implements it.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.StuHomeworkScoreBean

interface OnStuHomeworkClickListener {
    /**
     * 点击学生作业
     */
    fun onStuHomeworkClick(t: StuHomeworkScoreBean)
}
