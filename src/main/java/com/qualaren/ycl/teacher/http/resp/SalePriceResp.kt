/*
 * Today's and the month's amounts as Double, each 0.0 unless given.
 */
package com.qualaren.ycl.teacher.http.resp

data class SalePriceResp(val today: Double = 0.0, val month: Double = 0.0)
