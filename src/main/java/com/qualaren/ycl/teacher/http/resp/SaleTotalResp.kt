package com.qualaren.ycl.teacher.http.resp

/**
 * Sums of the orders in the queried range, kept as the server writes them.
 */
data class SaleTotalResp(val total: String = "0", val refund: String = "0")
