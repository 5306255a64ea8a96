/*
 * Three integer counts, each 0 unless given.
 */
package com.qualaren.ycl.teacher.http.resp

data class InviteResp(val today: Int = 0, val tommorrow: Int = 0, val month: Int = 0)
