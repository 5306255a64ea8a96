/*
 * Body for appendHomework, posted to the same finish endpoint as HomeworkSubmitReq.
 */
package com.qualaren.ycl.clazz_api.http.req

data class HomeworkAppendReq(
        var defCircleId: String,
        var content: String
)
