/*
 * Holds this month's and last month's clue counts plus a date.
 */
package com.qualaren.ycl.teacher.bean

/**
 * 销售线索实体类,包含本月和上月的线索数
 *
 */
class SalesClueBean(val curMonthBean: SalesSingleClueBean, val lastMonthClueBean: SalesSingleClueBean) {
    var date: String = ""
}
