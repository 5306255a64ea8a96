/*
 * Mutable request body with four strings: clsDefId, clsDefName, clsInsId and clsInsName. The
 * no-argument constructor sets none of them, so each stays null until the caller fills it through
 * its setter before sending.
 */
package com.qualaren.ycl.clazz_api.http.req;

public class InviteListenReq {
    private String clsDefId;
    private String clsDefName;
    private String clsInsId;
    private String clsInsName;

    public InviteListenReq() {
    }

    public String getClsDefId() {
        return clsDefId;
    }

    public void setClsDefId(String clsDefId) {
        this.clsDefId = clsDefId;
    }

    public String getClsDefName() {
        return clsDefName;
    }

    public void setClsDefName(String clsDefName) {
        this.clsDefName = clsDefName;
    }

    public String getClsInsId() {
        return clsInsId;
    }

    public void setClsInsId(String clsInsId) {
        this.clsInsId = clsInsId;
    }

    public String getClsInsName() {
        return clsInsName;
    }

    public void setClsInsName(String clsInsName) {
        this.clsInsName = clsInsName;
    }
    
}
