/*
 * Keeps IClazzListPicker callbacks in a process-wide map, so one screen can register one by tag
 * and another can look it up.
 */
package com.qualaren.ycl.clazz_api

import java.util.HashMap

class ClazzPickerTransition {
    companion object {
        /**
         * Adding an existing tag replaces its entry. Entries stay until remove is called.
         */
        private val MAP = HashMap<String, IClazzListPicker>()

        fun add(tag: String, listener: IClazzListPicker) {
            MAP[tag] = listener
        }

        fun get(tag: String): IClazzListPicker? {
            return MAP[tag]
        }

        fun remove(tag: String): IClazzListPicker? {
            return MAP.remove(tag)
        }
    }
}
