/*
 * Mutable holder for one page of LeanerListResp entries and its paging counters.
 */
package com.qualaren.ycl.leaner.http.resp

class PagedLeanerResp{
    /**
     * Starts as an empty list rather than null.
     */
    var resultList: List<LeanerListResp> = mutableListOf()
    var currentPage: Int = 0
    var needTotalItem: Boolean = false
    var pageSize: Int = 0
    var totalItem: Int = 0
    var totalPage: Int = 0
    var up: Boolean = false
    var startRow: Int = -1
}
