/*
 * Formats, parses and compares dates, and builds day, week, month and quarter ranges. Parsing goes
 * through parseDate, which turns null or mismatching text into null, and the formatters turn a
 * null date into the empty string, so chained calls end in empty output rather than throwing.
 * Ranges start from a Calendar cut to the start of a day or month by dayStart or monthStart. Then
 * range with lastSecondAfter adds the span and steps back one second to get the inclusive end.
 * Each call builds its own Calendar and SimpleDateFormat, so no state is shared between calls.
 */
package com.teltalor.reventon.util;

import android.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on the default time zone. Weeks start on Monday. Ranges are returned as
 * "yyyy-MM-dd HH:mm:ss" strings from the first second (00:00:00) to the last second (23:59:59).
 */
public class TimeUtils {
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0 and Saturday (7) to
     * index 6.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A null date gives the empty string.
     */
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        // Pattern letters follow SimpleDateFormat, and an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Re-formats a date string, e.g. "2020-05-01 14:30:00" from "yyyy-MM-dd HH:mm:ss" to
     * "MM/dd HH:mm" gives "05/01 14:30". Null or unparsable input gives the empty string.
     */
    public static String formatDate(String src, String srcFormat, String dstFormat) {
        return formatDate(parseDate(src, srcFormat), dstFormat);
    }

    public static String changeDateStyle(String src, String srcFormat, String dstFormat) {
        return formatDate(src, srcFormat, dstFormat);
    }

    /**
     * Throws when the text does not match the format.
     */
    public static Date parse(String src, String format) throws ParseException {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over: "2020-02-30"
        // with "yyyy-MM-dd" parses as 1 March 2020, and text after the matched part is ignored.
        return new SimpleDateFormat(format, Locale.getDefault()).parse(src);
    }

    /**
     * Null when the text is null or does not match the format.
     */
    public static Date parseDate(String src, String format) {
        if (src == null) {
            return null;
        }
        try {
            return parse(src, format);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate(String src, String format) {
        return parseDate(src, format);
    }

    /**
     * False when either date is null.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Year and day of year are compared in the default time zone, so 23:59 and 00:01 of the
        // next day differ although they are two minutes apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    /**
     * The text is read as "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean isToday(String date) {
        // Text that does not parse gives false through the null check in isSameDay.
        return isToday(parseDate(date, DEFAULT_FORMAT));
    }

    /**
     * True when the date lies in the current month of the current year.
     */
    public static boolean isCrtMonth(String date, String format) {
        Date parsed = parseDate(date, format);
        if (parsed == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(parsed);
        Calendar now = Calendar.getInstance();
        // The month alone would also match the same month of other years, hence the year check.
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    /**
     * e.g. "03-15(周五) 14:30".
     */
    public static String format2DayWeekHourMin(Date date) {
        // The early return is needed because getDayOfWeek has no null check of its own.
        if (date == null) {
            return "";
        }
        return formatDate(date, "MM-dd") + "(" + getDayOfWeek(date) + ") " + formatDate(date, "HH:mm");
    }

    /**
     * e.g. "2020-03-15(周日) 14:30".
     */
    public static String format2YearDayWeekHourMin(Date date) {
        if (date == null) {
            return "";
        }
        return formatDate(date, "yyyy-MM-dd") + "(" + getDayOfWeek(date) + ") " + formatDate(date, "HH:mm");
    }

    /**
     * The weekday in Chinese, "周一" to "周日".
     */
    public static String getDayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "今天" for today, otherwise the weekday such as "周五".
     */
    public static String getTodayOrWeekDayInChinese(Date date) {
        return isToday(date) ? "今天" : getDayOfWeek(date);
    }

    /**
     * e.g. "3月5日"; a null date gives the empty string.
     */
    public static String getMonthAndDayInChinese(Date date) {
        return formatDate(date, "M月d日");
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 90000 gives "01:30"; minutes are not wrapped into
     * hours.
     */
    public static String formatSecond(long millis) {
        // Integer division drops leftover milliseconds, so 90999 gives 90 seconds, "01:30".
        // Locale.US keeps the digits ASCII whatever the default locale is.
        long seconds = millis / 1000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getCrtMonthNumber() {
        // Calendar.MONTH is 0-based, with JANUARY as 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * The index of the current week in the current month, from 1.
     */
    public static int getCrtWeekIndex() {
        return weekCalendar(new Date()).get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * e.g. "3月第2周".
     */
    public static String getMonthWeekDesc(Date date) {
        Calendar c = weekCalendar(date);
        // Month and week come from the same Monday-based Calendar. For example, Tuesday 10 March
        // 2020 gives "3月第3周", because Sunday 1 March alone forms week 1.
        return (c.get(Calendar.MONTH) + 1) + "月第" + c.get(Calendar.WEEK_OF_MONTH) + "周";
    }

    /**
     * Year, month (1 to 12) and day of month of the date text.
     */
    public static int[] getYearMonthDayArray(String date, String format) {
        Date parsed = parseDate(date, format);
        if (parsed == null) {
            // Null or unparsable text gives {0, 0, 0}, which can be told apart from a real date
            // because a parsed month is never 0 after the +1.
            return new int[3];
        }
        Calendar c = Calendar.getInstance();
        c.setTime(parsed);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 00:00:00 on the first day of the date's month.
     */
    public static Date getMonthFirstSecond(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return monthStart(c).getTime();
    }

    /**
     * @param month 0-based, as in java.util.Calendar
     */
    public static Date getMonthFirstSecond(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, so set(year, month, 1) leaves 00:00:00.000 instead of
        // the current time of day; a month of 12 rolls leniently into January of the next year.
        c.clear();
        c.set(year, month, 1);
        return c.getTime();
    }

    /**
     * 23:59:59 on the last day of the date's month.
     */
    public static Date getMonthLastSecond(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The Calendar steps to the 1st before adding a month, so the end is right even from the
        // 31st: 31 January plus one month would be pinned to 29 February, not 1 March.
        return lastSecondAfter(monthStart(c), Calendar.MONTH, 1).getTime();
    }

    /**
     * @param month 0-based, as in java.util.Calendar
     */
    public static Date getMonthLastSecond(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.setTime(getMonthFirstSecond(year, month));
        return lastSecondAfter(c, Calendar.MONTH, 1).getTime();
    }

    public static Date getCrtMonthFirstSecond() {
        return getMonthFirstSecond(new Date());
    }

    public static Date getCrtMonthLastSecond() {
        return getMonthLastSecond(new Date());
    }

    /**
     * The last second of the month diff months from now: 0 is this month, -1 the month before.
     */
    public static Date getDiffMonthLastDay(int diff) {
        Calendar c = monthStart(Calendar.getInstance());
        // Shifting from the 1st also avoids that pinning. In March, diff -1 gives 1 February, and
        // one month on, minus a second, is 23:59:59 on the last day of February.
        c.add(Calendar.MONTH, diff);
        return lastSecondAfter(c, Calendar.MONTH, 1).getTime();
    }

    /**
     * The whole day of the date.
     */
    public static Pair<String, String> getDateRange(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A span of one DATE, so 2020-05-01 gives ("2020-05-01 00:00:00", "2020-05-01 23:59:59").
        return range(dayStart(c), Calendar.DATE, 1);
    }

    public static Pair<String, String> getCrtWeekRangeStr() {
        return weekRange(0);
    }

    public static Pair<String, String> getPreWeekRangeStr() {
        return weekRange(-1);
    }

    public static Pair<String, String> getCrtMonthRangeStr() {
        return monthRange(0);
    }

    public static Pair<String, String> getPreMonthRangeStr() {
        return monthRange(-1);
    }

    public static Pair<String, String> getCrtSeasonRangeStr() {
        return seasonRange(0);
    }

    public static Pair<String, String> getPreSeasonRangeStr() {
        return seasonRange(-1);
    }

    private static Pair<String, String> weekRange(int diff) {
        Calendar c = dayStart(Calendar.getInstance());
        // Monday gives 0 and Sunday 6.
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Going back fromMonday days reaches this week's Monday, and each diff step moves a whole
        // week. On a Wednesday (DAY_OF_WEEK 4, fromMonday 2) with diff -1, it moves back 9 days to
        // the previous Monday.
        c.add(Calendar.DATE, -fromMonday + 7 * diff);
        // The range ends at 23:59:59 on the Sunday six days later.
        return range(c, Calendar.DATE, 7);
    }

    private static Pair<String, String> monthRange(int diff) {
        Calendar c = monthStart(Calendar.getInstance());
        c.add(Calendar.MONTH, diff);
        return range(c, Calendar.MONTH, 1);
    }

    private static Pair<String, String> seasonRange(int diff) {
        Calendar c = monthStart(Calendar.getInstance());
        // Integer division maps each month to the first month of its quarter: May (4) gives 4 / 3
        // * 3 = 3, which is April.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        // Shifts 3 months per step, and Calendar carries into the year: in February, diff -1 gives
        // October of the year before.
        c.add(Calendar.MONTH, 3 * diff);
        return range(c, Calendar.MONTH, 3);
    }

    /**
     * From start to the last second before start plus amount of field.
     */
    private static Pair<String, String> range(Calendar start, int field, int amount) {
        String first = formatDate(start.getTime(), DEFAULT_FORMAT);
        String last = formatDate(lastSecondAfter(start, field, amount).getTime(), DEFAULT_FORMAT);
        return new Pair<>(first, last);
    }

    private static Calendar lastSecondAfter(Calendar start, int field, int amount) {
        // The clone keeps start unchanged for the caller, who may still format or shift it.
        Calendar c = (Calendar) start.clone();
        c.add(field, amount);
        // Stepping back one second from the start of the next period gives the inclusive end, and
        // milliseconds keep the start's value, which is 0 after dayStart or clear().
        c.add(Calendar.SECOND, -1);
        return c;
    }

    private static Calendar dayStart(Calendar c) {
        // HOUR_OF_DAY rather than HOUR, which would set only the 12-hour field and keep AM or PM.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar monthStart(Calendar c) {
        // The day is set before the time, and both helpers change the given Calendar in place and
        // return it for chaining.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return dayStart(c);
    }

    private static Calendar weekCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        // With Monday-first weeks and a one-day minimum for the first week, the days up to the
        // month's first Sunday form week 1, even when that is a single day.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(1);
        c.setTime(date);
        return c;
    }
}
