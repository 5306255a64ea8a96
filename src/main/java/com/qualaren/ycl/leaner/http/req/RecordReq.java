/*
 * Holds one clue id, as a String, behind a plain getter and setter.
 */
package com.qualaren.ycl.leaner.http.req;

public class RecordReq {

    private String clueId;

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }
}
