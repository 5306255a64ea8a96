/*
 * Request body for a clue list query. It holds the scope, the paging cursor, the full-text search
 * and a set of filter fields. Callers set paging and search through setters, then copy the filters
 * in one step from a string map with buildFilterParams. The filter fields have no getters, so
 * buildFilterParams is the only way they change.
 */
package com.qualaren.ycl.clue.http.req;

import java.util.HashMap;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ClueReq {

    /**
     * 查询类型
     * person:个人资源
     * department：部门资源
     * all：全院资源
     */
    private String queryType;
    /**
     * 翻页标识
     * forward：上一页
     * back：下一页
     */
    private String pageDirect;

    /**
     * 最后一位线索的id
     */
    private long lastId;
    /**
     * 任务查询翻页行号
     */
    private int rowNo;
    /**
     * 全文检索
     * 手机号、客户姓名、微信号，学员姓名翻页查询用该字段
     */
    private String fullTextSearch;


    // 以下为筛选项
    private String gender;
    // Every filter field is a String, null until buildFilterParams fills it.
    private String visited;
    private String signed;
    private String visitedStartAt;
    private String visitedEndAt;
    private String birthStartAt;
    private String birthEndAt;
    private String source;
    private String advisorId;
    private String grade;
    private String desireLevel;
    private String releation;
    // Defaults to false and changes only through its setter; buildFilterParams does not touch it.
    private boolean needLastTrace;

    public boolean isNeedLastTrace() {
        return needLastTrace;
    }

    public void setNeedLastTrace(boolean needLastTrace) {
        this.needLastTrace = needLastTrace;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getFullTextSearch() {
        return fullTextSearch;
    }

    public void setFullTextSearch(String fullTextSearch) {
        this.fullTextSearch = fullTextSearch;
    }

    public String getPageDirect() {
        return pageDirect;
    }

    public void setPageDirect(String pageDirect) {
        this.pageDirect = pageDirect;
    }

    // A value of 0 means setLastId was never called.
    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    // Copies twelve values by fixed key, including the spelling releation, so map keys must match
    // exactly. A key absent from the map sets its field to null and overwrites any earlier value.
    // For example, a second call with only gender in the map clears the other eleven filters. A
    // null map throws NullPointerException on the first get.
    public void buildFilterParams(HashMap<String, String> filter) {
        this.gender = filter.get("gender");
        this.visited = filter.get("visited");
        this.signed = filter.get("signed");
        this.visitedStartAt = filter.get("visitedStartAt");
        this.visitedEndAt = filter.get("visitedEndAt");
        this.birthStartAt = filter.get("birthStartAt");
        this.birthEndAt = filter.get("birthEndAt");
        this.source = filter.get("source");
        this.advisorId = filter.get("advisorId");
        this.grade = filter.get("grade");
        this.desireLevel = filter.get("desireLevel");
        this.releation = filter.get("releation");
    }
}
