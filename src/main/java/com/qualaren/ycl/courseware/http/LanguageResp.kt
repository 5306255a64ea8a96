/*
 * A language as an id and a name, both empty by default.
 */
package com.qualaren.ycl.courseware.http

class LanguageResp {
    var id: String = ""
    var name: String = ""
}
