package com.qualaren.ycl.clazz_api.http.resp

/**
 * One weekly time slot of a class.
 */
class ScheduleResp
