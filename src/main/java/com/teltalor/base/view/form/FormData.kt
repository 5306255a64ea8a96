/*
 * Base model for one form row. A row holder stores the user's value in result, and loadInto copies
 * parseResult's value into a shared map under tag.
 */
package com.teltalor.base.view.form

import com.teltalor.base.R
import com.teltalor.reventon.util.ResUtils

/**
 * 自定义表单数据
 */
abstract class FormData(
        val title: String,
        private val isNecessary: Boolean = false,
        val tag: String? = null,
        var isIgnore: Boolean = false) {

    val displayTitle: String
            get() {
                // A required title "Name" is shown as "Name *".
                return if (isNecessary) {
                    "$title *"
                } else {
                    title
                }
            }

    var result: Any? = null //最终结果

    var secondaryTag: String? = null
    var secondaryResult: String? = null

    var isEnabled = true

    /**
     * 将结果写入map，必填项无结果时抛出NullPointerException
     */
    @Throws(NullPointerException::class)
    open fun loadInto(map: MutableMap<String?, Any>) {

        val value = parseResult()

        // A null value writes nothing, so optional empty fields are absent from the map.
        if (value != null) {

            // Rows without a tag all share the null key, and the later row overwrites the earlier
            // one.
            map[tag] = value

            val secondaryKey = secondaryTag
            val secondaryValue = secondaryResult

            // The secondary pair is written only if the primary value exists and both the
            // secondary key and value are set.
            if (secondaryKey != null && secondaryValue != null) {
                map[secondaryKey] = secondaryValue
            }

        } else if (isNecessary) {
            throw NullPointerException(String.format(ResUtils.getString(R.string.base_format_nessary_format), title))
        }
    }

    /**
     * 解析结果result，最终将合并到Map里面
     */
    open fun parseResult(): Any? {
        return this.result
    }

    /**
     * 用于多静态Item的识别展示
     */
    abstract fun getType(): Int
}
