/*
 * The clue id is fixed at construction, and the flag stays null until setAdvisorIsLoginCust is
 * called.
 */
package com.qualaren.ycl.clue.http.req;

/**
 * Body for updating a clue's advisor flag: "Y" keeps it with the current user, "N" returns it to
 * the open sea.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class UpdateClueReq {

    private long id;
    private String advisorIsLoginCust;

    public UpdateClueReq(long id) {
        this.id = id;
    }

    public String getAdvisorIsLoginCust() {
        return advisorIsLoginCust;
    }

    public void setAdvisorIsLoginCust(String advisorIsLoginCust) {
        this.advisorIsLoginCust = advisorIsLoginCust;
    }
}
