/*
 * Shared constants: date patterns for server timestamps, links to the static contract and privacy
 * pages, and a tag string. The Bool annotation groups the Y/N string flags, and Sex groups integer
 * codes that start at 0 for unknown.
 */
package com.teltalor.base;

public class BaseDefine {
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String SERVER_DATE_FORMAT_2_DAY = "yyyy-MM-dd";

    public static final String SERVER_DATE_FORMAT_ONLY_HOUR = "HH:mm:ss";

    public static final String URL_CONTRACT = "https://static.example/10006/20210129/32bc5bc41f6b37e533dd67b0535133f9.html";

    public static final String URL_PRIVACY = "https://static.example/3900007/20220805/613277507110b1c8296ddc4d55d69e59.html";

    public static final String TAG_TEACHER_SCORED = "Tag_Teacher_Scored";

    public @interface Bool {
        String YES = "Y";
        String NO = "N";
    }

    public @interface Sex {
        int UNKNOWN = 0;
        int MALE = 1;
        int FEMALE = 2;
    }
}
