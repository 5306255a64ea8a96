package com.qualaren.ycl.clazz_api.http.req

/**
 * 交换班级传递的参数
 */
data class SwapClazzReq(
    val studentId: String,
    val sourceClassId: String,
    val sourceInsIds: List<String>,
    val classId: String,
    val insIds: List<String>,
)
