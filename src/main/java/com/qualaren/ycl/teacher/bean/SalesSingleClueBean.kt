package com.qualaren.ycl.teacher.bean

/**
 * 月销售线索数
 */
class SalesSingleClueBean(val keepClueNum: Int, val followClueNum: Int, val enrollNum: Int)
