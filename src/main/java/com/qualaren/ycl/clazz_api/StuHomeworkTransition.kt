/*
 * Shares StudentHomeworkBean objects across callers through a static tag-keyed map that lives as
 * long as the process.
 */
package com.qualaren.ycl.clazz_api

import com.qualaren.ycl.clazz_api.bean.StudentHomeworkBean

import java.util.HashMap

class StuHomeworkTransition {
    companion object {
        /**
         * get leaves the entry in place and remove takes it out, so a reader that never calls
         * remove keeps the bean referenced.
         */
        private val MAP = HashMap<String, StudentHomeworkBean>()

        fun add(tag: String, clazzBean: StudentHomeworkBean) {
            MAP[tag] = clazzBean
        }

        fun get(tag: String): StudentHomeworkBean? {
            return MAP[tag]
        }

        fun remove(tag: String): StudentHomeworkBean? {
            return MAP.remove(tag)
        }
    }
}
