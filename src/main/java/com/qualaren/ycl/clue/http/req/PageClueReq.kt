/*
 * Request body for paged clue lists; currentPage defaults to 1.
 */
package com.qualaren.ycl.clue.http.req

class PageClueReq(val param: Map<String, Any>, val pageSize: Int, val currentPage: Int = 1)
