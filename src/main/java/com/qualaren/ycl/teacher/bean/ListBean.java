/*
 * Holds a type string with text and background color ints, all set by the constructor and publicly
 * writable.
 */
package com.qualaren.ycl.teacher.bean;

public class ListBean {

    public String type;
    public int txtColor;
    public int bgColor;

    public ListBean(String type, int txtColor, int bgColor) {
        this.type = type;
        this.txtColor = txtColor;
        this.bgColor = bgColor;
    }
}
