/*
 * Pairs performance and homework statistics, each nullable and null by default.
 */
package com.qualaren.ycl.clazz_api.http.resp

data class PerHomeworkStatics(
    val performance: StaticsResp? = null,
    val homework: StaticsResp? = null
    )
