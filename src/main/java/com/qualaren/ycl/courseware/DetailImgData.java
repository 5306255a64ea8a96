/*
 * An image row: a URL field and a flag, both public and set directly by the caller.
 */
package com.qualaren.ycl.courseware;

public class DetailImgData extends DetailBaseData {
    public boolean isFirst;
    public String imgUrl;
}
