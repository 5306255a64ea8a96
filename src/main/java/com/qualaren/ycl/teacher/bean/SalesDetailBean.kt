/*
 * Holds a sales total, a date and the detail rows.
 */
package com.qualaren.ycl.teacher.bean

/**
 * 销售业绩明细实体类
 */
class SalesDetailBean(val totalPrice: String) {
    var date: String = ""
    /**
     * Reading before assignment throws.
     */
    lateinit var singleBeanLists: List<SalesDetailSingleBean>

}
