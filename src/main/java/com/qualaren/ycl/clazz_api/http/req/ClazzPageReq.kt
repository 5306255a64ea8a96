package com.qualaren.ycl.clazz_api.http.req

/**
 * Cursor paging of classes; param holds the filter values.
 */
data class ClazzPageReq(var lastId: Long, var pageSize: Int, val param: HashMap<String, String>)
