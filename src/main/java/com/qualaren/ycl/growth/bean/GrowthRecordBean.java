/*
 * Turns one GrowthRecordResp into a display model. It picks a timestamp and reduces it to a plain
 * date, copies the record fields, and parses the JSON content into a media list that keeps only
 * images and videos. All of this happens in the converting constructor. The no-argument
 * constructor leaves every field at its default. Content is parsed as an object first and then as
 * a bare array.
 */
package com.qualaren.ycl.growth.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltalor.base.bean.MultipleDataBean;
import com.teltalor.base.http.resp.MultipleDataResp;
import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.growth.http.resp.GrowthRecordResp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrowthRecordBean {

    private static final String TAG = "GrowthRecordBean";
    public long id;
    public String time;
    public String clsDefName;
    public String studentName;
    public String status;
    public String studentId;
    public String type;
    public long commentId;

    public boolean my;
    public MultipleDataBean imageVideoBean;


    /**
     * Output pattern for time. It is an instance field, so each bean formats with its own
     * SimpleDateFormat.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public GrowthRecordBean() {
    }

    public GrowthRecordBean(GrowthRecordResp growthRecordResp) {
        id = growthRecordResp.getId();
        // Timestamp priority is gmtCreated when non-empty, otherwise finishedAt. If the result is
        // still empty, the next step falls back to gmtModified.
        time = StringUtils.safeString(!TextUtils.isEmpty(growthRecordResp.getGmtCreated()) ? growthRecordResp.getGmtCreated() : growthRecordResp.getFinishedAt());
        if (TextUtils.isEmpty(time)) {
            time = growthRecordResp.getGmtModified();
        }
        // A value in yyyy-MM-dd HH:mm:ss form becomes yyyy/MM/dd. A value that does not parse
        // keeps its received text, because the catch leaves time unchanged.
        if (!TextUtils.isEmpty(time)) {
            try {
                SimpleDateFormat formatNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parseNew = formatNew.parse(time);
                time = simpleDateFormat.format(parseNew);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        clsDefName = growthRecordResp.getClsDefName();
        studentName = growthRecordResp.getStudentName();
        status = growthRecordResp.getStatus();
        studentId = growthRecordResp.getStudentId();
        type = growthRecordResp.getType();
        // commentId is 0 when the response carries no extra object.
        commentId = growthRecordResp.getExtra() != null ? growthRecordResp.getExtra().getCommentId() : 0;
        my = growthRecordResp.isMy();
        // Empty content leaves imageVideoBean null.
        if (!TextUtils.isEmpty(growthRecordResp.getContent())) {
            MultipleDataBean multipleDataRespList = null;
            Gson gson = new Gson();
            try {

                // First attempt reads the content as an object holding a medias list.
                multipleDataRespList = gson.fromJson(growthRecordResp.getContent(), MultipleDataBean.class);

            } catch (Exception exception1) {
                Log.e(TAG, "exception1 = " + exception1.getMessage());
                try {
                    // Fallback reads the content as a bare JSON array of media entries and wraps
                    // it in a new MultipleDataBean. If both attempts throw, multipleDataRespList
                    // stays null and imageVideoBean is never set.
                    List<MultipleDataResp> mediaList = gson.fromJson(growthRecordResp.getContent(), new TypeToken<List<MultipleDataResp>>() {
                    }.getType());
                    multipleDataRespList = new MultipleDataBean();
                    multipleDataRespList.setMedias(mediaList);

                } catch (Exception exception2) {
                    Log.e(TAG, "exception2 = " + exception2.getMessage());
                }

            }
            // Once parsing succeeds, medias is replaced by a filtered list that is never null,
            // even when the parsed list was null. For example, entries with modes IMAGE, AUDIO and
            // VIDEO leave two entries.
            if (multipleDataRespList != null) {
                List<MultipleDataResp> medias = multipleDataRespList.getMedias();
                List<MultipleDataResp> imagesVideoArray = new ArrayList<>();
                if (medias != null) {
                    // keep only image and video entries
                    for (MultipleDataResp dataResp : medias) {
                        if ("IMAGE".equals(dataResp.getMode()) || "VIDEO".equals(dataResp.getMode())) {
                            imagesVideoArray.add(dataResp);
                        }
                    }
                }

                multipleDataRespList.setMedias(imagesVideoArray);
                imageVideoBean = multipleDataRespList;
            }
        }

    }
}
