/*
 * Request body for a time range, held as two strings, startStartAt and endEndAt. Both are null
 * until set, and the class checks neither their format nor that the start comes before the end.
 */
package com.qualaren.ycl.clazz_api.http.req;

public class ScheduleAdminReq {
    private String startStartAt;
    private String endEndAt;

    public ScheduleAdminReq() {

    }

    public String getStartStartAt() {
        return startStartAt;
    }

    public void setStartStartAt(String startStartAt) {
        this.startStartAt = startStartAt;
    }

    public String getEndEndAt() {
        return endEndAt;
    }

    public void setEndEndAt(String endEndAt) {
        this.endEndAt = endEndAt;
    }

}
