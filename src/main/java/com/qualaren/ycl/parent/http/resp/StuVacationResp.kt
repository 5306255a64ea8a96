/*
 * Every constructor parameter has a default, so the class also gets a no-argument constructor, and
 * missing fields read as empty text or an empty list.
 */
package com.qualaren.ycl.parent.http.resp

/**
 * One leave request (a workflow process instance) of the current student. keyVariable holds the
 * lines the list shows as "name：value".
 */
data class StuVacationResp(
    val id: String = "",
    val procCode: String = "",
    val procName: String = "",
    val state: String = "",
    val subject: String = "",
    val startTime: String = "",
    val keyVariable: List<KeyVariable> = emptyList()
) {
    data class KeyVariable(val name: String = "", val value: String = "")
}
