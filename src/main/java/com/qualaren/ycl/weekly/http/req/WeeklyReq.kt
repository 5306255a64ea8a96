/*
 * pageSize starts at 0 and lastId at Long.MAX_VALUE, the top of the list.
 */
package com.qualaren.ycl.weekly.http.req

/**
 * One page of weekly reports: those with an id below lastId, at most pageSize.
 */
class WeeklyReq {
    var lastId: Long = Long.MAX_VALUE
    var pageSize: Int = 0
}
