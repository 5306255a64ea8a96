/*
 * Bundles string-keyed filter params, a lastId and a pageSize as read-only values.
 */
package com.qualaren.ycl.leaner.http.req

class LeanerFilterListReq (
    val param: Map<String, String>,
    val lastId: Long,
    val pageSize: Int
)
