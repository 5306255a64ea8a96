/*
 * A cursor paging body. Long.MAX_VALUE starts at the newest row, and each page holds 20 rows.
 */
package com.qualaren.ycl.teacher.http.req

class StatisticsDataReq {
    var lastId: Long = Long.MAX_VALUE
    var pageSize: Int = 20
}
