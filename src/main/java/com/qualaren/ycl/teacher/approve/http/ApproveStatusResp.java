/*
 * A code and name pair read from JSON. With no setters, values arrive only by reflection, and a
 * missing key leaves the field null.
 */
package com.qualaren.ycl.teacher.approve.http;

/**
 * One entry of TaskStatusEnum: a status code and its display name.
 */
public class ApproveStatusResp {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
