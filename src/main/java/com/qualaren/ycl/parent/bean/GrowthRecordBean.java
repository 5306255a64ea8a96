/*
 * Builds a display-ready growth record from a GrowthRecordResp. The constructor copies plain
 * fields and reformats the timestamp to a date-only form. It also decodes the JSON content into a
 * MultipleDataBean whose media list keeps only image and video entries. The no-argument
 * constructor leaves every field at its default, with imageVideoBean null.
 */
package com.qualaren.ycl.parent.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltalor.base.bean.MultipleDataBean;
import com.teltalor.base.http.resp.MultipleDataResp;
import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.parent.http.resp.GrowthRecordResp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrowthRecordBean {
    public long id;
    public String clsDefName;
    public String studentName;
    public String time;
    public String status;
    public String studentId;
    public String type;
    public long commentId;
    public boolean my;
    /**
     * Stays null when content is empty, type is neither "W" nor "P", or parsing fails.
     */
    public MultipleDataBean imageVideoBean;

    /**
     * Output pattern for time; each instance owns its own formatter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public GrowthRecordBean() {
    }

    public GrowthRecordBean(GrowthRecordResp growthRecordResp) {
        id = growthRecordResp.getId();
        // finishedAt takes priority, and gmtModified is the fallback only when finishedAt is null
        // or empty.
        String prevTime =
                TextUtils.isEmpty(growthRecordResp.getFinishedAt()) ? growthRecordResp.getGmtModified() : growthRecordResp.getFinishedAt();
        time = StringUtils.safeString(prevTime);
        // Input must match "yyyy-MM-dd HH:mm:ss"; on a ParseException, time keeps the unconverted
        // string instead of being cleared.
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = formatter.parse(time);
                time = simpleDateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        clsDefName = growthRecordResp.getClsDefName();
        studentName = growthRecordResp.getStudentName();
        status = growthRecordResp.getStatus();
        studentId = growthRecordResp.getStudentId();
        type = growthRecordResp.getType();
        // Defaults to 0 when the response has no extra object.
        commentId = growthRecordResp.getExtra() != null ? growthRecordResp.getExtra().getCommentId() : 0;
        my = growthRecordResp.isMy();
        String content = growthRecordResp.getContent();
        if (!TextUtils.isEmpty(content)) {
            Gson gson = new Gson();
            MultipleDataBean imageVideoBean = null;
            try {
                // For "W" the content is one JSON object. For "P" it is a JSON array of media that
                // gets wrapped in a new bean, and any other type leaves imageVideoBean null.
                if ("W".equals(StringUtils.safeString(type))) {
                    imageVideoBean = gson.fromJson(content, MultipleDataBean.class);
                } else if ("P".equals(StringUtils.safeString(type))) {
                    List<MultipleDataResp> multipleDataRespList = gson.fromJson(content,
                            new TypeToken<List<MultipleDataResp>>() {
                            }.getType());
                    imageVideoBean = new MultipleDataBean();
                    imageVideoBean.setMedias(multipleDataRespList);
                }
            } catch (Exception e) {
                Log.e("xxx", "exception = " + e.getMessage());
            }
            if (imageVideoBean != null) {
                List<MultipleDataResp> multipleDataRespList = imageVideoBean.getMedias();
                List<MultipleDataResp> filtered = new ArrayList<>();
                // A bean whose media list is null ends up with an empty list, never null.
                if (multipleDataRespList != null) {
                    for (MultipleDataResp multipleDataResp : multipleDataRespList) {
                        // Entries whose mode is not exactly "IMAGE" or "VIDEO" (case-sensitive)
                        // are dropped.
                        if ("IMAGE".equals(multipleDataResp.getMode()) || "VIDEO".equals(multipleDataResp.getMode())) {
                            filtered.add(multipleDataResp);
                        }
                    }
                }
                imageVideoBean.setMedias(filtered);
                this.imageVideoBean = imageVideoBean;
            }
        }
    }
}
