/*
 * Holds one calendar day. toString pads each part with zeros, so month 3 and day 5 become 03 and
 * 05 after a four-digit year; schemeColor stays 0 and scheme null until a mark is set.
 */
package com.qualaren.ycl.schedule.calendar

/**
 * One day of the month calendar (month 1-based) with its optional mark; toString is the day's key
 * "yyyyMMdd" used by CalendarView.setSchemeDate.
 */
class Calendar {
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var schemeColor: Int = 0
    var scheme: String? = null

    override fun toString(): String = String.format("%04d%02d%02d", year, month, day)
}
