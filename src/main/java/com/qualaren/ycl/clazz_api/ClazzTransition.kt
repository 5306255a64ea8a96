/*
 * Passes ClazzBean objects between callers through a static map keyed by tag rather than through
 * arguments.
 */
package com.qualaren.ycl.clazz_api

import com.qualaren.ycl.clazz_api.bean.ClazzBean

import java.util.HashMap

class ClazzTransition {
    companion object {
        /**
         * get returns null for an unknown tag. Entries are dropped only by remove, which returns
         * the removed bean.
         */
        private val MAP = HashMap<String, ClazzBean>()

        fun add(tag: String, clazzBean: ClazzBean) {
            MAP[tag] = clazzBean
        }

        fun get(tag: String): ClazzBean? {
            return MAP[tag]
        }

        fun remove(tag: String): ClazzBean? {
            return MAP.remove(tag)
        }
    }
}
