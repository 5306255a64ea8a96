/*
 * Carries a single defId, which falls back to zero when no argument is passed.
 */
package com.qualaren.ycl.parent.http.req

class SwapLessonsReq (
    //先默认给定一个值
    val defId: Long = 0
)
