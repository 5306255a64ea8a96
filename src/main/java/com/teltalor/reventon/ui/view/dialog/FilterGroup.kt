/*
 * Holds one filter category: its title, its options, the value codes to read from each selected
 * option, and how many options fit in one row. Selection state lives on the options themselves,
 * and getFilterMap turns the selected options into code-to-text pairs.
 */
package com.teltalor.reventon.ui.view.dialog

class FilterGroup(val id: String, val title: String, val valueCodes: List<String>,
                  val options: List<FilterOption>, val rowWeight: Int) {

    fun isNotEmpty(): Boolean {
        // A group counts as empty if it has no options or no value codes, since either way
        // getFilterMap can yield nothing.
        return options.isNotEmpty() && valueCodes.isNotEmpty()
    }

    /**
     * 清空所有选中的选项
     */
    fun markNoSelected() {
        for (option in options) {
            option.isSelected = false
        }
    }

    /**
     * 是否有被选中的选项
     */
    fun hasSelectedOptions(): Boolean {
        return options.any { option -> option.isSelected }
    }

    /**
     * Options are cloned one by one, so changing a selection on the copy leaves this group's
     * options untouched.
     */
    fun clone(): FilterGroup {
        val tmpValueCodes = ArrayList<String>()
        tmpValueCodes.addAll(valueCodes)
        val tmpOptions = ArrayList<FilterOption>()
        for (option in options) {
            tmpOptions.add(option.clone())
        }
        return FilterGroup(id, title, tmpValueCodes, tmpOptions, rowWeight)
    }

    /** Property form of getFilterMap(). */
    val filterMap: Map<String, String>
        @JvmName("filterMapProperty") get() = getFilterMap()

    /**
     * 选中选项中value的code和值组合的map
     */
    fun getFilterMap(): Map<String, String> {
        // When several selected options carry the same code, the later option in the list
        // overwrites the earlier one. For example, two selected options both mapping "city" give
        // the second option's text.
        val map = HashMap<String, String>()
        for (option in options) {
            if (option.isSelected) {
                for (code in valueCodes) {
                    val text = option.valueMap[code]
                    if (text != null) {
                        map[code] = text
                    }
                }
            }
        }
        return map
    }
}
