/*
 * A PDF row holding a public list of PdfBean, null until assigned.
 */
package com.qualaren.ycl.courseware;

import com.qualaren.ycl.courseware.bean.PdfBean;

import java.util.List;

public class DetailPdfData extends DetailBaseData {
    public List<PdfBean> mPdfBeanList;
}
