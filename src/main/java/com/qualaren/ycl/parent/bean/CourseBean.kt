/*
 * Builds a course model from a CourseResp, choosing a display name and a definition id with
 * fallbacks.
 */
package com.qualaren.ycl.parent.bean

import android.text.TextUtils
import com.qualaren.ycl.parent.http.resp.CourseResp

class CourseBean(
        val id: String,
        var defId: Long = 0,
        var defName: String = "",
        val typeName: String = "",
        val statusName: String = "",
        val classTypeName: String = ""
) {
    constructor(resp: CourseResp) : this(resp.id, resp.defId, resp.defName, resp.typeName, resp.statusName, resp.classTypeName) {
        // Prefers resp.defName, then resp.name. If both are empty, it keeps the empty value from
        // the primary constructor.
        if (!TextUtils.isEmpty(resp.defName)) {
            defName = resp.defName
        } else if (!TextUtils.isEmpty(resp.name)) {
            defName = resp.name
        }
        // A defId of zero or less falls back to id parsed as a Long, which throws if id is not
        // numeric.
        defId = if (resp.defId > 0) resp.defId else resp.id.toLong()
    }
}
