/*
 * Stores the ids list as it is passed, not a copy, so changes the caller makes before sending show
 * in the body; the id and name are set once and have no accessors.
 */
package com.qualaren.ycl.clue.http.req;

import java.util.List;

/**
 * Body for assigning several clues to one advisor.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class BatchAssignClueReq {

    private List<Long> cluesId;
    private String advisorId;
    private String advisorName;

    public BatchAssignClueReq(List<Long> cluesId, String advisorId, String advisorName) {
        this.cluesId = cluesId;
        this.advisorId = advisorId;
        this.advisorName = advisorName;
    }
}
