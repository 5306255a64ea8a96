/*
 * Hands a TeacherCommentBean from one caller to another through a static map keyed by tag.
 */
package com.qualaren.ycl.clazz_api

import com.qualaren.ycl.clazz_api.bean.TeacherCommentBean

import java.util.HashMap

class ScoreTransition {
    companion object {
        /**
         * A repeated tag overwrites the earlier bean. Nothing here clears entries except remove,
         * which returns what it removed, or null.
         */
        private val MAP = HashMap<String, TeacherCommentBean>()

        fun add(tag: String, scoreBean: TeacherCommentBean) {
            MAP[tag] = scoreBean
        }

        fun get(tag: String): TeacherCommentBean? {
            return MAP[tag]
        }

        fun remove(tag: String): TeacherCommentBean? {
            return MAP.remove(tag)
        }
    }
}
