/*
 * Describes one clue operation menu entry and maps its server code to a numeric action type that
 * callers compare against the companion constants.
 */
package com.qualaren.ycl.clue_api.http.resp

class ClueOpeMenu(val name: String = "", private val code: String = "") {
    // 1 新增; 2 编辑 ; 3 邀约试听 ; 4释放; 5 分配; 6 删除; 7 新增跟进; 8已回访
    val type: Int
        get() {
            // This is computed on every read. The code is trimmed and lowercased first, so "
            // Invite " gives 3, both spellings of invite give 3, and any unmatched code gives -1.
            return when (code.trim().toLowerCase()) {
                "add" -> TYPE_ADD
                "edit" -> TYPE_EDIT
                "inviate", "invite" -> TYPE_INVITE
                "release" -> TYPE_RELEASE
                "assign" -> TYPE_ASSIGN
                "delete" -> TYPE_DELETE
                "addtrace" -> TYPE_ADDTRACE
                "visitedsurvey" -> TYPE_VISITED_SURVEY
                else -> -1
            }
        }

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_EDIT = 2
        const val TYPE_INVITE = 3
        const val TYPE_RELEASE = 4
        const val TYPE_ASSIGN = 5
        const val TYPE_DELETE = 6
        const val TYPE_ADDTRACE = 7
        const val TYPE_VISITED_SURVEY = 8

    }
}
