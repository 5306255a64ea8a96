/*
 * Request body that carries one clue id, fixed at construction.
 */
package com.qualaren.ycl.clue.http.req;

@SuppressWarnings({"unused", "WeakerAccess"})
public class FollowReq {

    private long clueId;

    public FollowReq(long clueId) {
        this.clueId = clueId;
    }
}
