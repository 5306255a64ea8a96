/*
 * Request body for sale totals, holding the same five filter values as SaleListReq.DateBean:
 * start, end, the order start/end and order type. All are given at construction and can be
 * replaced through setters.
 */
package com.qualaren.ycl.teacher.http.req;

public class SaleTotalReq {
    private String start;
    private String orderStartAt;
    private String end;
    private String orderEndAt;
    private String orderType;

    public SaleTotalReq(String start, String orderStartAt, String end, String orderEndAt, String orderType) {
        this.start = start;
        this.orderStartAt = orderStartAt;
        this.end = end;
        this.orderEndAt = orderEndAt;
        this.orderType = orderType;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getOrderStartAt() {
        return orderStartAt;
    }

    public void setOrderStartAt(String orderStartAt) {
        this.orderStartAt = orderStartAt;
    }

    public String getOrderEndAt() {
        return orderEndAt;
    }

    public void setOrderEndAt(String orderEndAt) {
        this.orderEndAt = orderEndAt;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
