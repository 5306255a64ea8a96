/*
 * Request body for a paged sale list. pageDirect, lastId and pageSize steer paging, and a nested
 * DateBean carries the start/end, order range and order type filter. Values are set through
 * setters after construction.
 */
package com.qualaren.ycl.teacher.http.req;

public class SaleListReq {

    private String pageDirect;
    private long lastId;
    private int pageSize;
    /**
     * The field is named param, though its accessors use the DateBean name.
     */
    private DateBean param;

    public String getPageDirect() {
        return pageDirect;
    }

    public void setPageDirect(String pageDirect) {
        this.pageDirect = pageDirect;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public DateBean getDateBean() {
        return param;
    }

    public void setDateBean(DateBean dateBean) {
        this.param = dateBean;
    }

    /**
     * Set only through the constructor and exposes no getters; its fields mirror SaleTotalReq.
     */
    public static class DateBean {
        private String start;
        private String orderStartAt;
        private String end;
        private String orderEndAt;
        private String orderType;

        public DateBean(String start, String orderStartAt, String end, String orderEndAt, String orderType) {
            this.start = start;
            this.orderStartAt = orderStartAt;
            this.end = end;
            this.orderEndAt = orderEndAt;
            this.orderType = orderType;
        }
    }
}
