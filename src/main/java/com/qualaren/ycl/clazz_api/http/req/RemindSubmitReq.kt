/*
 * Request body holding two id lists: circle ids and insIds.
 */
package com.qualaren.ycl.clazz_api.http.req

data class RemindSubmitReq(
    /**
     * 圈子IDS
     */
    val circleIds: List<String>,
    val insIds: List<String>,
) {
}
