/*
 * Plain holder for a date string plus that month's first and last day strings.
 */
package com.qualaren.ycl.teacher.bean;

public class MonthBean {

    public String date;
    public String firstDay; //本月第一天
    public String lastDay;  //本月最后一天
}
