/*
 * Envelope returned by fetchPageClue, holding one page of ClueResp plus paging counters.
 */
package com.qualaren.ycl.clue.http.resp

class PagedClueResp {
    var totalItem = 0
    var needTotalItem = false
    var pageSize = 0
    var startRow = -1
    var currentPage = 0
    var resultList: List<ClueResp> = ArrayList()
    var up = false
    var totalPage = 0
}
