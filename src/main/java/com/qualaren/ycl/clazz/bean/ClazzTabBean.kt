/*
 * Pairs a tab's display title with a numeric type value.
 */
package com.qualaren.ycl.clazz.bean

data class ClazzTabBean(
    val title: String,
    val type: Long
)
