/*
 * Request body holding the paging cursor lastId and page size.
 */
package com.qualaren.ycl.growth.http.req

class PageReq(
    val lastId: Long,
    val pageSize: Int
)
