/*
 * Callback that reports which filter option the user has chosen.
 */
package com.qualaren.ycl.courseware

import com.qualaren.ycl.courseware.bean.FilterBean

interface OnSelectedListener {

    fun onSelected(bean: FilterBean)

}
