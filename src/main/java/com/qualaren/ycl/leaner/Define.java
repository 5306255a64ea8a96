/*
 * Holds constants: single-letter string codes for student categories, and integer lesson states
 * where zero means unknown.
 */
package com.qualaren.ycl.leaner;

public class Define {
    public @interface  StudentType{
        String ALL = "a";//所有
        String EXPRITE = "e"; //体验
        String BUY = "b";//购课
        String STOP = "s"; //停课
        String ON_LINE = "o"; //在线
        String BIRTHDAY = "t";//生日

    }

    public @interface LessonStatus{
        int UNKNOWN = 0;
        int NORMAL = 1;
        int STOP = 2;
    }
}
