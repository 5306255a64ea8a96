/*
 * Holds the parameters of a clue list request. The advanced-search fields are not stored on their
 * own; each one is read from the optional map every time it is accessed.
 */
package com.qualaren.ycl.clue.http.req

/**
 * 线索列表
 */
data class ClueReq3(
    val queryType: String,
    val fullTextSearch: String?,
    val needLastTrace: Boolean,
    val pageDirect: String,
    val lastId: Long,
    val rowNo: Int,

    val map: Map<String, String>? = null) {


    // 高级搜索添加；键不存在时抛出 NoSuchElementException
    val gender: String? get() = map!!.getValue("gender")
    /**
     * Every getter below does the same lookup. A null map throws NullPointerException before any
     * key is checked.
     */
    val visited: String? get() = map!!.getValue("visited")
    val signed: String? get() = map!!.getValue("signed")
    val visitedStartAt: String? get() = map!!.getValue("visitedStartAt")
    val visitedEndAt: String? get() = map!!.getValue("visitedEndAt")
    val birthStartAt: String? get() = map!!.getValue("birthStartAt")
    val birthEndAt: String? get() = map!!.getValue("birthEndAt")
    val source: String? get() = map!!.getValue("source")
    val advisorId: String? get() = map!!.getValue("advisorId")
    val grade: String? get() = map!!.getValue("grade")
    val desireLevel: String? get() = map!!.getValue("desireLevel")
    val releation: String? get() = map!!.getValue("releation")

}
