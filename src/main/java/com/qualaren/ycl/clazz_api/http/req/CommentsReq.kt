/*
 * Paging body for the comment lists, which starts at lastId 0 with twenty per page.
 */
package com.qualaren.ycl.clazz_api.http.req

class CommentsReq {
    var lastId: Long = 0L
    var pageSize: Int = 20
}
