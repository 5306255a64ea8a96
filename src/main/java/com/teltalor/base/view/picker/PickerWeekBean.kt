/*
 * Picker entry for one week, carrying its year, month, week number, start and end dates alongside
 * the label.
 */
package com.teltalor.base.view.picker

import com.contrarywind.interfaces.IPickerViewData

import java.util.Date

/**
 * The JvmName annotations rename the property getters so they do not clash on the JVM with the
 * explicit getMonth, getWeek and getStartDate methods below.
 */
class PickerWeekBean(private val desc: String, private val year: Int,
                     @get:JvmName("monthProperty") val month: Int, @get:JvmName("weekProperty") val week: Int,
                     @get:JvmName("startDateProperty") val startDate: Date, private val endDate: Date)
    : PickerDescBean(desc), IPickerViewData {

    override fun getDesc() = desc

    fun getYear() = year

    fun getMonth() = month

    fun getWeek() = week

    fun getStartDate() = startDate

    fun getEndDate() = endDate

    override fun getPickerViewText(): String = getDesc()
}
