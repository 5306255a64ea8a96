/*
 * Callback that hands over the clicked StuWorkScoreBean to its listener.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.StuWorkScoreBean

interface OnStuWorkScoreClickListener {
    fun onStuWorkScoreClick(stuWorkScoreBean: StuWorkScoreBean)
}
