/*
 * One page of StatisticsItemResp rows with paging counters; defaults on every parameter also give
 * a no-argument constructor.
 */
package com.qualaren.ycl.teacher.http.resp

data class MonthStatisticsResp(
        val totalItem: Int = 0,
        val needTotalItem: Boolean = false,
        val pageSize: Int = 0,
        val currentPage: Int = 0,
        val startRow: Int = 0,
        val resultList: List<StatisticsItemResp> = listOf(),
        val up: Boolean = false,
        val totalPage: Int = 0
)
