/*
 * Draws a month grid in code and keeps it in step with a java.util.Calendar pinned to the first
 * day of the shown month. Every change goes through selectDay or setSchemeDate into render, which
 * rewrites all 42 cells from that month, the selected day and the marks. A month move notifies the
 * month listener before selectDay notifies the select listener.
 */
package com.qualaren.ycl.schedule.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Date

/**
 * Month calendar: a week-day header and six rows of day cells. A tap selects a day, the arrows
 * move a month, and days given through setSchemeDate carry a dot in their scheme colour.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    private var mSelectListener: OnCalendarSelectListener? = null
    private var mMonthListener: OnMonthChangeListener? = null
    /**
     * render looks up each day with dayOf(day).toString(), so keys must use the same zero-padded
     * form.
     */
    private val mSchemes = HashMap<String, Calendar>()
    /**
     * Always held on day 1 of the shown month, because render reads its DAY_OF_WEEK as the weekday
     * of the 1st.
     */
    private val mMonth = java.util.Calendar.getInstance()
    /**
     * Read before init moves mMonth to the 1st, so the first selection is today's day of the
     * month.
     */
    private var mSelectedDay = mMonth.get(java.util.Calendar.DAY_OF_MONTH)
    private val mCells = ArrayList<TextView>()

    init {
        orientation = VERTICAL
        mMonth.set(java.util.Calendar.DAY_OF_MONTH, 1)
        // The header starts on Sunday, matching the offset that render counts from SUNDAY.
        addView(createRow(listOf("日", "一", "二", "三", "四", "五", "六").map { createCell(it) }))
        // Six rows of seven fit any month: the worst case, a 31-day month starting on Saturday,
        // needs offset 6 plus 31, which is 37 of 42 cells.
        for (row in 0 until 6) {
            val cells = (0 until 7).map { createCell("") }
            // The listener reads the tag at tap time, so it sees the day that render last wrote
            // into that cell.
            cells.forEach { cell -> cell.setOnClickListener { selectDay(cell.tag as Int, true) } }
            mCells.addAll(cells)
            addView(createRow(cells))
        }
        render()
    }

    private fun createCell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
    }

    private fun createRow(cells: List<TextView>) = LinearLayout(context).apply {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
        cells.forEach { addView(it) }
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener) {
        mSelectListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener) {
        mMonthListener = listener
    }

    fun scrollToPre() = moveMonth(-1)

    fun scrollToNext() = moveMonth(1)

    /**
     * Replaces the marks; keys are Calendar.toString() of the marked days.
     */
    fun setSchemeDate(schemes: Map<String, Calendar>) {
        mSchemes.clear()
        mSchemes.putAll(schemes)
        render()
    }

    /**
     * Shows the month of date and selects its day.
     */
    fun scrollToCalendar(date: Date, smoothScroll: Boolean) {
        val target = java.util.Calendar.getInstance()
        target.time = date
        val changed = target.get(java.util.Calendar.YEAR) != mMonth.get(java.util.Calendar.YEAR)
                || target.get(java.util.Calendar.MONTH) != mMonth.get(java.util.Calendar.MONTH)
        // changed is measured before this set, and the day is forced to 1 to keep the
        // first-of-month rule.
        mMonth.set(target.get(java.util.Calendar.YEAR), target.get(java.util.Calendar.MONTH), 1)
        if (changed) notifyMonthChange()
        selectDay(target.get(java.util.Calendar.DAY_OF_MONTH), false)
    }

    /**
     * The new month opens on today when it is the current month, otherwise on its first day.
     */
    private fun moveMonth(delta: Int) {
        // Starting from day 1, adding months never spills into the following month.
        mMonth.add(java.util.Calendar.MONTH, delta)
        val today = java.util.Calendar.getInstance()
        val isCurrent = today.get(java.util.Calendar.YEAR) == mMonth.get(java.util.Calendar.YEAR)
                && today.get(java.util.Calendar.MONTH) == mMonth.get(java.util.Calendar.MONTH)
        notifyMonthChange()
        selectDay(if (isCurrent) today.get(java.util.Calendar.DAY_OF_MONTH) else 1, false)
    }

    private fun notifyMonthChange() {
        // java.util.Calendar counts months from 0, so 1 is added for listeners.
        mMonthListener?.onMonthChange(mMonth.get(java.util.Calendar.YEAR), mMonth.get(java.util.Calendar.MONTH) + 1)
    }

    /**
     * Renders before notifying, so the view already shows the new selection when the listener
     * runs; isClick is true only for taps.
     */
    private fun selectDay(day: Int, isClick: Boolean) {
        mSelectedDay = day
        render()
        mSelectListener?.onCalendarSelect(dayOf(day), isClick)
    }

    private fun dayOf(day: Int) = Calendar().apply {
        year = mMonth.get(java.util.Calendar.YEAR)
        month = mMonth.get(java.util.Calendar.MONTH) + 1
        this.day = day
    }

    private fun render() {
        // Example: a month whose 1st is a Wednesday has DAY_OF_WEEK 4 and SUNDAY 1, so offset is
        // 3; cell 0 gets day -2 and cell 3 gets day 1.
        val offset = mMonth.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY
        val days = mMonth.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        // The dot is 6 dp converted to pixels: at density 3 it is 18 px.
        val dotSize = (6 * resources.displayMetrics.density).toInt()
        mCells.forEachIndexed { index, cell ->
            val day = index - offset + 1
            val inMonth = day in 1..days
            cell.tag = day
            cell.text = if (inMonth) day.toString() else ""
            // Cells outside the month are blank and disabled, so tapping them does not select a
            // day.
            cell.isEnabled = inMonth
            cell.isSelected = inMonth && day == mSelectedDay
            cell.setBackgroundColor(if (cell.isSelected) SELECTED_COLOR else Color.TRANSPARENT)
            val scheme = if (inMonth) mSchemes[dayOf(day).toString()] else null
            val dot = scheme?.let {
                GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(it.schemeColor)
                    setSize(dotSize, dotSize)
                }
            }
            // Passing null for a day without a mark clears any dot left from an earlier render.
            cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot)
        }
    }

    companion object {
        private const val SELECTED_COLOR = 0x331AC2DE
    }
}
