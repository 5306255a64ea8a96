/*
 * A text row with one public string, null until assigned.
 */
package com.qualaren.ycl.courseware;

public class DetailTxtData extends DetailBaseData {
    public String illustrateTxt;
}
