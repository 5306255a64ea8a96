package com.qualaren.ycl.teacher.http.req

/**
 * Binds the push device id to the logged-in staff.
 */
class BindReq(val deviceId: String)
