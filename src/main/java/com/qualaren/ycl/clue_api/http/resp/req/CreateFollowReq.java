/*
 * Request body for creating a follow-up on a clue: the clue id is fixed at construction, type is
 * always "T" because it has no setter, communicate type and remark start null, and the next trace
 * time starts as an empty string rather than null.
 */
package com.qualaren.ycl.clue_api.http.resp.req;

public class CreateFollowReq {

    private long clueId;
    private String type = "T";
    private String communicateType;
    private String remark;
    private String nextTraceAt = "";

    public CreateFollowReq(long clueId) {
        this.clueId = clueId;
    }

    public long getClueId() {
        return clueId;
    }

    public void setClueId(long clueId) {
        this.clueId = clueId;
    }

    public String getType() {
        return type;
    }

    public String getCommunicateType() {
        return communicateType;
    }

    public void setCommunicateType(String communicateType) {
        this.communicateType = communicateType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNextTraceAt() {
        return nextTraceAt;
    }

    public void setNextTraceAt(String nextTraceAt) {
        this.nextTraceAt = nextTraceAt;
    }
}
