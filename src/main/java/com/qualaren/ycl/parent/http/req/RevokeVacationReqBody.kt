/*
 * Carries one procInstId string, which the constructor defaults when it is omitted.
 */
package com.qualaren.ycl.parent.http.req

class RevokeVacationReqBody(
    val procInstId: String = ""
)
