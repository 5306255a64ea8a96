/*
 * Paged query request with a filter map and page size; currentPage defaults to 1.
 */
package com.teltalor.base.http.req

class PagedReq(
    val param: Map<String, Any>,
    val pageSize: Int,
    val currentPage: Int = 1
)
