/*
 * Plain holder with two public String fields, taskId and procInstId, and no behavior.
 */
package com.qualaren.ycl.teacher.approve.http;

public class OptReq {

    public String taskId;
    public String procInstId;
}
