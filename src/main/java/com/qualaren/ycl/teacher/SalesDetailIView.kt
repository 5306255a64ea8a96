/*
 * View contract for the presenter: it receives the order types first, then the month pages.
 */
package com.qualaren.ycl.teacher

import com.teltalor.base.http.resp.EnumResp
import com.teltalor.reventon.mvp.BaseActivityView
import com.qualaren.ycl.teacher.bean.MonthBean

interface SalesDetailIView : BaseActivityView {

    fun showData(salesDetailBeans: List<MonthBean>)

    fun showOrderTypeEnum(enums: List<EnumResp>)
}
