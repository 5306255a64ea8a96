/*
 * Both bounds are empty strings until the caller sets them.
 */
package com.qualaren.ycl.clazz_api.http.req

/**
 * Time range of the schedule, "yyyy-MM-dd HH:mm:ss".
 */
class ScheduleReq {
    var startAt = ""
    var endAt = ""
}
