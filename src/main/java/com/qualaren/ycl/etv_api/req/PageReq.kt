/*
 * Paging request keyed by the last seen id and a page size.
 */
package com.qualaren.ycl.etv_api.req

class PageReq(val lastId: Long, val pageSize: Int)
