/*
 * A reply bean with getters only. Any field missing from the JSON stays null, so gender can be
 * null as well as "M" or "F".
 */
package com.qualaren.ycl.teacher.approve.http;

/**
 * The student who started a request; gender is "M" or "F".
 */
public class LeanerResp {
    private String name;
    private String gender;
    private String phone;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }
}
