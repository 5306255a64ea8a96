/*
 * Holds four public URI strings, one for each of the home, statistics, ETV and personal-center
 * tabs.
 */
package com.qualaren.ycl.teacher_api;

public class Constants {

    //首页
    public static final String HOME_TAB_URI = "iart://home/controller";
    //数据统计
    public static final String STATICS_TAB_URI = "iart://statics/controller";
    //ETV
    public static final String ETV_TAB_URI = "iarts://parent/controller/etv";
    //个人中心
    public static final String MY_TAB_URI = "iart://mine/controller";
}
