/*
 * Response holder of ten int counters from a statistics query, each with its own getter and
 * setter. An int field that is never set reads as 0, so a missing counter shows as "0" once it is
 * turned into text.
 */
package com.qualaren.ycl.teacher.http.resp;

public class StatisticsResp {

    /**
     * Day-level counters: today's sign, invite and clue counts plus tomorrow's invite count.
     * SalesClueView's setDate fills its nine labels only from the six month-level counters, so
     * none of these four values appears there.
     */
    private int todaySign;
    private int todayInvite;
    private int tomorrowInvite;
    /**
     * Previous-month values, which SalesClueView shows in its last-month row. The prefix is pre on
     * preMonthAddClue but prev on its neighbours, and each getter and setter follows its own
     * field's exact spelling.
     */
    private int prevMonthSign;
    private int preMonthAddClue;
    private int todayClue;
    private int prevMonthValidInvate;
    /**
     * Current-month values. SalesClueView writes each one to two labels, the top row and the month
     * row, so one monthAddClue of 12 appears twice as "12".
     */
    private int monthAddClue;
    private int currentMonthValidInvate;
    private int monthSign;

    public int getTodaySign() {
        return todaySign;
    }

    public void setTodaySign(int todaySign) {
        this.todaySign = todaySign;
    }

    public int getTodayInvite() {
        return todayInvite;
    }

    public void setTodayInvite(int todayInvite) {
        this.todayInvite = todayInvite;
    }

    public int getTomorrowInvite() {
        return tomorrowInvite;
    }

    public void setTomorrowInvite(int tomorrowInvite) {
        this.tomorrowInvite = tomorrowInvite;
    }

    public int getPrevMonthSign() {
        return prevMonthSign;
    }

    public void setPrevMonthSign(int prevMonthSign) {
        this.prevMonthSign = prevMonthSign;
    }

    public int getMonthAddClue() {
        return monthAddClue;
    }

    public void setMonthAddClue(int monthAddClue) {
        this.monthAddClue = monthAddClue;
    }

    public int getPrevMonthValidInvate() {
        return prevMonthValidInvate;
    }

    public void setPrevMonthValidInvate(int prevMonthValidInvate) {
        this.prevMonthValidInvate = prevMonthValidInvate;
    }

    public int getPreMonthAddClue() {
        return preMonthAddClue;
    }

    public void setPreMonthAddClue(int preMonthAddClue) {
        this.preMonthAddClue = preMonthAddClue;
    }

    public int getTodayClue() {
        return todayClue;
    }

    public void setTodayClue(int todayClue) {
        this.todayClue = todayClue;
    }

    public int getCurrentMonthValidInvate() {
        return currentMonthValidInvate;
    }

    public void setCurrentMonthValidInvate(int currentMonthValidInvate) {
        this.currentMonthValidInvate = currentMonthValidInvate;
    }

    public int getMonthSign() {
        return monthSign;
    }

    public void setMonthSign(int monthSign) {
        this.monthSign = monthSign;
    }
}
