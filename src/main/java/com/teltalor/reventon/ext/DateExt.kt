/*
 * Adds calendar days in the default time zone, so passing a month's end rolls into the next month
 * and year.
 */
package com.teltalor.reventon.ext

import java.util.Calendar
import java.util.Date

/**
 * The same time of day, days later (earlier for a negative count).
 */
fun Date.plusDay(days: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.DAY_OF_MONTH, days)
    return calendar.time
}
