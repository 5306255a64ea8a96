/*
 * Mutable request body pairing a class definition and batch with one student's text content.
 */
package com.qualaren.ycl.clazz_api.http.req

/**
 * Every field is a var with a default, so callers create it empty and set fields afterwards.
 */
class PerformanceUpdateReq {
    /**
     * 班级定义ID
     */
    var clsDefId: Long = 0L

    /**
     * 批次ID
     */
    var clsInsId: Long = 0L

    /**
     * 学生ID
     */
    var studentId: String = ""

    /**
     * 学生名称
     */
    var studentName: String = ""

    /**
     * 文本内容
     */
    var content: String = ""

}
