/*
 * Holds one growth record as received, with getters and no setters, so code using it can only read
 * the fields. id is a primitive long and my is a primitive boolean, so absent values read as 0 and
 * false; the other fields are objects and can be null.
 */
package com.qualaren.ycl.growth.http.resp;

import com.qualaren.ycl.clazz_api.http.resp.Extra;

/**
 * One growth-circle record of a student. content holds the media as JSON: an object with a
 * "medias" list (type W) or a bare media list (type P).
 */
public class GrowthRecordResp {
    private long id;
    private String gmtCreated;
    private String gmtModified;
    private String finishedAt;
    private String clsDefName;
    private String studentName;
    private String status;
    private String studentId;
    private String type;
    /**
     * Kept as raw JSON text; nothing here parses it, so readers must handle both shapes.
     */
    private String content;
    private Extra extra;
    private boolean my;

    public long getId() {
        return id;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public String getClsDefName() {
        return clsDefName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Extra getExtra() {
        return extra;
    }

    public boolean isMy() {
        return my;
    }
}
