/*
 * Process-wide map that passes a WeeklyBean between screens by string key; entries stay until
 * remove is called with the same key.
 */
package com.qualaren.ycl.weekly

import com.qualaren.ycl.weekly.bean.WeeklyBean

class WeeklyTransition {

    companion object {
        private val MAP = hashMapOf<String, WeeklyBean>()

        fun add(tag: String, weeklyBean: WeeklyBean) {
            MAP[tag] = weeklyBean
        }

        fun get(tag: String): WeeklyBean? {
            return MAP[tag]
        }

        fun remove(tag: String): WeeklyBean? {
            return MAP.remove(tag)
        }
    }
}
