/*
 * Body for fetchMomentList: a filter param plus lastId and pageSize paging, defaulting to 0 and
 * 20.
 */
package com.qualaren.ycl.clazz_api.http.req

data class MomentReq(val param: MomentReqParam, var lastId: Long = 0L, var pageSize: Int = 20)
