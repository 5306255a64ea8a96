/*
 * Selectable filter option made from a grade or language response. type records the source: 1 for
 * grade, 2 for language, 0 for the plain constructor. Equality uses only name.
 */
package com.qualaren.ycl.courseware.bean

import com.qualaren.ycl.courseware.http.GradeResp
import com.qualaren.ycl.courseware.http.LanguageResp

data class FilterBean(val name: String) {
    var id = ""
    var isSelected = false
    var type = 0

    constructor(resp: LanguageResp): this(resp.name) {
        this.id = resp.id
        this.type = 2
    }

    constructor(resp: GradeResp): this(resp.name) {
        this.id = resp.encryptId
        this.type = 1
    }
}
