/*
 * Request body holding a single defId string, which is null until set.
 */
package com.qualaren.ycl.clazz_api.http.req;

public class ClassTimeReq {

    private String defId;


    public String getDefId() {
        return defId;
    }

    public void setDefId(String defId) {
        this.defId = defId;
    }

}
