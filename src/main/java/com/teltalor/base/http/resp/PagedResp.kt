/*
 * Generic page envelope for list replies. It holds mutable paging counters and the typed result
 * list, which default to zero, false or empty.
 */
package com.teltalor.base.http.resp

/**
 * startRow stays at -1 until it is set, and each instance gets its own empty ArrayList for
 * resultList.
 */
class PagedResp<T> {
    /**
     * 当前页码
     */
    var currentPage: Int = 0
    /**
     * 是否需要总条数
     */
    var needTotalItem: Boolean = false
    /**
     * 每页大小
     */
    var pageSize: Int = 0
    /**
     * 总共多少条
     */
    var totalItem: Int = 0
    /**
     * 总页码数
     */
    var totalPage: Int = 0
    /**
     * 正序
     */
    var up: Boolean = false
    /**
     * 从哪个索引位开始
     */
    var startRow: Int = -1
    /**
     * 结果
     */
    var resultList: List<T> = ArrayList()
}
