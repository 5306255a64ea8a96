/*
 * Checks DateUtils' month arithmetic on fixed dates, so the results hold on whatever day the test
 * runs.
 */
package com.qualaren.ycl.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.qualaren.ycl.teacher.bean.MonthBean;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** The month steps of the 24-month sales and clue pages: one page per month, whole months. */
public class DateUtilsTest {

    @Test
    public void lastMonthStaysInThePreviousMonthAndMonthBoundsCoverTheMonth() {
        // a long month's last day steps back to the short month's last day, never past it
        assertEquals("2024-02-29", DateUtils.INSTANCE.getLastMonthDate("2024-03-31"));
        // Across a year boundary, January 31 steps back to December 31 of the year before.
        assertEquals("2023-12-31", DateUtils.INSTANCE.getLastMonthDate("2024-01-31"));
        MonthBean feb = DateUtils.INSTANCE.getMonthBean("2024-02-10");
        assertEquals("2024-02", feb.date);
        assertEquals("2024-02-01 00:00:00", feb.firstDay);
        assertEquals("2024-02-29 23:59:59", feb.lastDay);
        // A date in January 2000 can't fall in the running month, so isCurMonth must say false.
        assertFalse(DateUtils.INSTANCE.isCurMonth("2000-01-15", new SimpleDateFormat("yyyy-MM-dd")));
    }
}
