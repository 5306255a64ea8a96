/*
 * Plain data holder with a getter and setter for each of its seventeen fields and no other logic.
 * It mixes string ids, int ids, date strings and boolean flags. Unset fields keep Java defaults:
 * null, 0 or false.
 */
package com.qualaren.ycl.clue.http.resp;

@SuppressWarnings("unused")
public class AssignClueResp {

    /**
     * id and staffCustId are Strings while orgCusId and rootCustId are ints, so ids of both kinds
     * cannot be compared without conversion.
     */
    private String id;
    private String phone;
    private String staffCustId;
    private int orgCusId;
    private int rootCustId;
    private String treeCode;
    private String name;
    /**
     * entryDate, resignDate and orgExpireAt are kept as raw strings with no parsing, so any date
     * comparison must parse them first.
     */
    private String entryDate;
    private String resignDate;
    private String nameSpell;
    private boolean checkDepartmentSec;
    /**
     * These four flags keep is in the field name itself, unlike checkDepartmentSec above, which
     * shapes their accessor names below.
     */
    private boolean isNeedDepartmentAll;
    private boolean isNeedWorkPlaceName;
    private boolean isNeedReportObject;
    private boolean isNeedJob;
    private String employeeStatus;
    private String orgExpireAt;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStaffCustId() {
        return staffCustId;
    }

    public void setStaffCustId(String staffCustId) {
        this.staffCustId = staffCustId;
    }

    public int getOrgCusId() {
        return orgCusId;
    }

    public void setOrgCusId(int orgCusId) {
        this.orgCusId = orgCusId;
    }

    public int getRootCustId() {
        return rootCustId;
    }

    public void setRootCustId(int rootCustId) {
        this.rootCustId = rootCustId;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getResignDate() {
        return resignDate;
    }

    public void setResignDate(String resignDate) {
        this.resignDate = resignDate;
    }

    public String getNameSpell() {
        return nameSpell;
    }

    public void setNameSpell(String nameSpell) {
        this.nameSpell = nameSpell;
    }

    public String getOrgExpireAt() {
        return orgExpireAt;
    }

    public void setOrgExpireAt(String orgExpireAt) {
        this.orgExpireAt = orgExpireAt;
    }

    /**
     * checkDepartmentSec has no is prefix in its field, so its boolean getter simply adds one.
     */
    public boolean isCheckDepartmentSec() {
        return checkDepartmentSec;
    }

    public void setCheckDepartmentSec(boolean checkDepartmentSec) {
        this.checkDepartmentSec = checkDepartmentSec;
    }

    /**
     * Under bean naming, the pair isIsNeedDepartmentAll and setIsNeedDepartmentAll names the
     * property isNeedDepartmentAll, which matches the field. A plain isNeedDepartmentAll getter
     * would name it needDepartmentAll instead. The same pattern holds for the three accessor pairs
     * that follow.
     */
    public boolean isIsNeedDepartmentAll() {
        return isNeedDepartmentAll;
    }

    public void setIsNeedDepartmentAll(boolean isNeedDepartmentAll) {
        this.isNeedDepartmentAll = isNeedDepartmentAll;
    }

    public boolean isIsNeedWorkPlaceName() {
        return isNeedWorkPlaceName;
    }

    public void setIsNeedWorkPlaceName(boolean isNeedWorkPlaceName) {
        this.isNeedWorkPlaceName = isNeedWorkPlaceName;
    }

    public boolean isIsNeedReportObject() {
        return isNeedReportObject;
    }

    public void setIsNeedReportObject(boolean isNeedReportObject) {
        this.isNeedReportObject = isNeedReportObject;
    }

    public boolean isIsNeedJob() {
        return isNeedJob;
    }

    public void setIsNeedJob(boolean isNeedJob) {
        this.isNeedJob = isNeedJob;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }
}
