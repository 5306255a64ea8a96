/*
 * One selectable choice: its display text, the value it contributes for each code, a selected flag
 * and an optional untyped extra.
 */
package com.teltalor.reventon.ui.view.dialog

class FilterOption @JvmOverloads constructor(var text: String, val valueMap: Map<String, String>, var isSelected: Boolean = false,
                   val extra: Any? = null) {

    /**
     * valueMap is copied into a new HashMap, but extra is passed on as the same reference.
     */
    fun clone(): FilterOption {
        val tmpValueMap = HashMap<String, String>()
        for (key in valueMap.keys) {
            tmpValueMap[key] = valueMap[key] as String
        }
        return FilterOption(text, tmpValueMap, isSelected, extra)
    }
}
