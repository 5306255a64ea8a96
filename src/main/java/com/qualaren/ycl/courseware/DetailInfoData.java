/*
 * An info row holding three public strings, all null until assigned.
 */
package com.qualaren.ycl.courseware;

public class DetailInfoData extends DetailBaseData {
    public String mCoursewareName;
    public String mCoursewareNum;
    public String mCoursewareType;
}
