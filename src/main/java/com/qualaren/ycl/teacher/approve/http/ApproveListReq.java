/*
 * Mutable holder for a paged list request: a direction string, the last seen id and a page size.
 */
package com.qualaren.ycl.teacher.approve.http;

public class ApproveListReq {
    private String pageDirect;
    private long lastId;
    private int pageSize;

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

    /**
     * The row-number getter and setter read and write pageSize; there is no separate rowNo field.
     */
    public int getRowNo() {
        return pageSize;
    }

    public void setRowNo(int rowNo) {
        this.pageSize = rowNo;
    }
}
