/*
 * Callback that hands over a HomeworkElementBean when its more action is clicked.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.HomeworkElementBean

interface OnHomeworkMoreClickListener {
    fun onMoreClick(homeworkElementBean: HomeworkElementBean)
}
