/*
 * Both fields start null until set, and each pair of accessors reads or writes exactly one field.
 */
package com.qualaren.ycl.clue.http.req;

/**
 * Body for assigning one clue to an advisor.
 */
public class AssignClueReq {

    private String advisorId;
    private String advisorName;

    public String getAdvisorId() {
        return advisorId;
    }

    public void setAdvisorId(String advisorId) {
        this.advisorId = advisorId;
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }
}
