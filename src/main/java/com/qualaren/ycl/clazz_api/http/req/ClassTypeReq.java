/*
 * A getter and setter around one boxed Long, so type stays null until it is set.
 */
package com.qualaren.ycl.clazz_api.http.req;

/**
 * Request body carrying only the class type id.
 */
public class ClassTypeReq {

    private Long type;

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

}
