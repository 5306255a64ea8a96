/*
 * Request body that stores a single type as a boxed Long.
 */
package com.qualaren.ycl.clazz_api.http.req;

public class ClazzReq {

    Long  type;

    public ClazzReq(Long type) {
        this.type = type;
    }

    /**
     * Unboxes the stored Long, so an object built with null throws NullPointerException here.
     */
    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
