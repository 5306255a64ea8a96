/*
 * The defaults request 20 rows from the top, where Long.MAX_VALUE means no row has been read yet.
 */
package com.qualaren.ycl.teacher.http.req

/**
 * Cursor paging of messages; param filters by status and is left out when null.
 */
class MessageListReq {
    var pageSize: Int = 20
    var lastId: Long = Long.MAX_VALUE
    var param: StatusBean? = null

    class StatusBean {
        var status: String = ""
    }
}
