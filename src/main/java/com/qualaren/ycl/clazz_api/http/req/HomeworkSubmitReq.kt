/*
 * Body for submitHomework, which sends id, defCircleId and content to the finish endpoint.
 */
package com.qualaren.ycl.clazz_api.http.req

data class HomeworkSubmitReq(val  id: String,

    val defCircleId: String,

    val content: String)
