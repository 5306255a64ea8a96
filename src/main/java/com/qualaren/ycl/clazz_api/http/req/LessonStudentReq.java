/*
 * Request body holding a single insId string, which is null until set.
 */
package com.qualaren.ycl.clazz_api.http.req;

public class LessonStudentReq {
    private String insId;

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }
}
