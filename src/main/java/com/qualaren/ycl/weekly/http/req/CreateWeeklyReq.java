/*
 * Packs a weekly entry's title, week date, text and attachment URLs into a ContentBean and keeps
 * it only as a JSON string, built once in the constructor.
 */
package com.qualaren.ycl.weekly.http.req;

import com.google.gson.Gson;
import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.weekly.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

public class CreateWeeklyReq {

    /**
     * Transient, so Gson skips it when serializing this request.
     */
    private transient Gson gson;

    // json化的周记内容
    private String content;

    /**
     * 创建周记
     */
    public CreateWeeklyReq(String title, String weekDate, String text, List<String> attachs) {
        ContentBean contentBean = new ContentBean();
        contentBean.setTitle(title);
        contentBean.setWeekDate(weekDate);
        contentBean.setText(text);
        // Each URL becomes one AttachsBean holding just its cdnHref, in list order; for example,
        // ["a","b"] gives two entries.
        if (!StringUtils.isEmpty(attachs)) {
            List<ContentBean.AttachsBean> attachsBeanList = new ArrayList<>();
            for (String attachUrl : attachs) {
                ContentBean.AttachsBean attachsBean = new ContentBean.AttachsBean();
                attachsBean.setCdnHref(attachUrl);
                attachsBeanList.add(attachsBean);
            }
            contentBean.setAttachs(attachsBeanList);
        }
        gson = new Gson();
        content = gson.toJson(contentBean);
    }

}
