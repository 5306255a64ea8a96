/*
 * Callback that passes a StuHomeworkScoreBean and its list position on a more click.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.StuHomeworkScoreBean

interface OnStuMoreClickListener {
    fun onClickMore(stuHomeworkScoreBean: StuHomeworkScoreBean, position: Int)
}
