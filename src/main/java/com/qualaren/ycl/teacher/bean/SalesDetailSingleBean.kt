package com.qualaren.ycl.teacher.bean

/**
 * 销售明细数据类数据源
 */
class SalesDetailSingleBean(val date: String, val name: String, val price: String)
