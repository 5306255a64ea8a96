/*
 * Static map handing an EtvBean between callers by tag; adding an existing tag replaces its bean,
 * and remove clears it.
 */
package com.qualaren.ycl.etv_api.bean

import java.util.HashMap

class EtvTransition {
    companion object {
        private val MAP = HashMap<String, EtvBean>()

        fun add(tag: String, etvBean: EtvBean) {
            MAP.put(tag, etvBean)
        }

        fun get(tag: String): EtvBean?  = MAP[tag]

        fun remove(tag: String): EtvBean? = MAP.remove(tag)
    }
}
