/*
 * Immutable named time slot: a weekday with start and end minutes.
 */
package com.qualaren.ycl.leaner.http.resp

data class Schedule(
        val dayOfWeek: Int = 0,
        val startMinute: Int = 0,
        val endMinute: Int = 0,
        val id: Long = 0,
        val name: String = "",
        val hour: String = "")
