/*
 * Holds one approval record with process, task, starter and organisation fields plus a list of
 * name/value pairs, and lets it travel between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order and with matching
 * types, because Parcel data carries no field names. Adding, removing or reordering a field in one
 * without the other shifts every later value. The nested KeyVariableBean follows the same rule for
 * its two strings and is written inside the outer parcel through writeList.
 */
package com.qualaren.ycl.teacher.approve.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ApproveResp implements Parcelable {
  /**
   * Used by the Android framework to rebuild instances from a Parcel and to allocate typed arrays;
   * it must stay public, static and named CREATOR.
   */
  public static final Creator<ApproveResp> CREATOR = new Creator<ApproveResp>() {
    @Override
    public ApproveResp createFromParcel(Parcel in) {
      return new ApproveResp(in);
    }

    @Override
    public ApproveResp[] newArray(int size) {
      return new ApproveResp[size];
    }
  };
  /**
   * Boxed so it can be null, so it is parceled with writeValue and readValue rather than a
   * primitive long call.
   */
  private Long id;
  private String modifier;
  private String creator;
  /**
   * The empty-string defaults on gmtCreated and startCustName apply only to objects made with the
   * no-arg constructor; an unparceled object takes whatever was written, which may be null.
   */
  private String gmtCreated = "";
  private String gmtModified;
  /**
   * Starts at Long.MAX_VALUE until set, so a fresh object reports that value rather than 0;
   * unparceling overwrites it with the written value.
   */
  private long taskId = Long.MAX_VALUE;
  private String actorId;
  private long procInstId;
  private String businessNo;
  private String actorName;
  private int rootCustId;
  private int orgCustId;
  private String type;
  private String status;
  private String statusValue;
  private String startUserName;
  private String startCustName = "";
  private int startCustId;
  private int startOrgCsutId;
  private String startUserId;
  private String taskName;
  private String procCode;
  private long procId;
  private String procName;
  private String subject;
  private List<KeyVariableBean> keyVariable;

  public ApproveResp() {
  }

  /**
   * Reads in the same order that writeToParcel writes; any change to one side must be made to the
   * other.
   */
  protected ApproveResp(Parcel in) {
    id = (Long) in.readValue(Long.class.getClassLoader());
    modifier = in.readString();
    creator = in.readString();
    gmtCreated = in.readString();
    gmtModified = in.readString();
    taskId = in.readLong();
    actorId = in.readString();
    procInstId = in.readLong();
    businessNo = in.readString();
    actorName = in.readString();
    rootCustId = in.readInt();
    orgCustId = in.readInt();
    type = in.readString();
    status = in.readString();
    statusValue = in.readString();
    startUserName = in.readString();
    startCustName = in.readString();
    startCustId = in.readInt();
    startOrgCsutId = in.readInt();
    startUserId = in.readString();
    taskName = in.readString();
    procCode = in.readString();
    procId = in.readLong();
    procName = in.readString();
    subject = in.readString();
    // A new list is created before readList, so a restored object always has a non-null
    // keyVariable; elements are resolved through KeyVariableBean's class loader.
    keyVariable = new ArrayList<>();
    in.readList(this.keyVariable, KeyVariableBean.class.getClassLoader());
  }

  /**
   * May return null, unlike the primitive id fields, which default to 0.
   */
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getModifier() {
    return modifier;
  }

  public void setModifier(String modifier) {
    this.modifier = modifier;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public String getGmtCreated() {
    return gmtCreated;
  }

  public void setGmtCreated(String gmtCreated) {
    this.gmtCreated = gmtCreated;
  }

  public String getGmtModified() {
    return gmtModified;
  }

  public void setGmtModified(String gmtModified) {
    this.gmtModified = gmtModified;
  }

  /**
   * Returns Long.MAX_VALUE on an object that was never given a task id.
   */
  public long getTaskId() {
    return taskId;
  }

  public void setTaskId(long taskId) {
    this.taskId = taskId;
  }

  public String getActorId() {
    return actorId;
  }

  public void setActorId(String actorId) {
    this.actorId = actorId;
  }

  public long getProcInstId() {
    return procInstId;
  }

  public void setProcInstId(long procInstId) {
    this.procInstId = procInstId;
  }

  public String getBusinessNo() {
    return businessNo;
  }

  public void setBusinessNo(String businessNo) {
    this.businessNo = businessNo;
  }

  public String getActorName() {
    return actorName;
  }

  public void setActorName(String actorName) {
    this.actorName = actorName;
  }

  public int getRootCustId() {
    return rootCustId;
  }

  public void setRootCustId(int rootCustId) {
    this.rootCustId = rootCustId;
  }

  public int getOrgCustId() {
    return orgCustId;
  }

  public void setOrgCustId(int orgCustId) {
    this.orgCustId = orgCustId;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStatusValue() {
    return statusValue;
  }

  public void setStatusValue(String statusValue) {
    this.statusValue = statusValue;
  }

  public String getStartUserName() {
    return startUserName;
  }

  public void setStartUserName(String startUserName) {
    this.startUserName = startUserName;
  }

  public String getStartCustName() {
    return startCustName;
  }

  public void setStartCustName(String startCustName) {
    this.startCustName = startCustName;
  }

  public int getStartCustId() {
    return startCustId;
  }

  public void setStartCustId(int startCustId) {
    this.startCustId = startCustId;
  }

  /**
   * Named as the field, startOrgCsutId, and parceled as an int right after startCustId.
   */
  public int getStartOrgCsutId() {
    return startOrgCsutId;
  }

  public void setStartOrgCsutId(int startOrgCsutId) {
    this.startOrgCsutId = startOrgCsutId;
  }

  public String getStartUserId() {
    return startUserId;
  }

  public void setStartUserId(String startUserId) {
    this.startUserId = startUserId;
  }

  public String getTaskName() {
    return taskName;
  }

  public void setTaskName(String taskName) {
    this.taskName = taskName;
  }

  public String getProcCode() {
    return procCode;
  }

  public void setProcCode(String procCode) {
    this.procCode = procCode;
  }

  public long getProcId() {
    return procId;
  }

  public void setProcId(long procId) {
    this.procId = procId;
  }

  public String getProcName() {
    return procName;
  }

  public void setProcName(String procName) {
    this.procName = procName;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  /**
   * Returns the held list itself, so changes made through it show up in this object and in the
   * next writeToParcel.
   */
  public List<KeyVariableBean> getKeyVariable() {
    return keyVariable;
  }

  /**
   * Stores the given reference without copying, and a null stays null until the object is parceled
   * and restored.
   */
  public void setKeyVariable(List<KeyVariableBean> keyVariable) {
    this.keyVariable = keyVariable;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records a type marker before the Long, which lets a null id round-trip.
    dest.writeValue(id);
    dest.writeString(modifier);
    dest.writeString(creator);
    dest.writeString(gmtCreated);
    dest.writeString(gmtModified);
    dest.writeLong(taskId);
    dest.writeString(actorId);
    dest.writeLong(procInstId);
    dest.writeString(businessNo);
    dest.writeString(actorName);
    dest.writeInt(rootCustId);
    dest.writeInt(orgCustId);
    dest.writeString(type);
    dest.writeString(status);
    dest.writeString(statusValue);
    dest.writeString(startUserName);
    dest.writeString(startCustName);
    dest.writeInt(startCustId);
    dest.writeInt(startOrgCsutId);
    dest.writeString(startUserId);
    dest.writeString(taskName);
    dest.writeString(procCode);
    dest.writeLong(procId);
    dest.writeString(procName);
    dest.writeString(subject);
    // writeList writes each KeyVariableBean through the Parcelable mechanism, which is why the
    // nested class also needs its own CREATOR.
    dest.writeList(keyVariable);
  }

  /**
   * A name/value pair parceled as two strings, name first; its Parcel constructor must read them
   * in that same order.
   */
  public static class KeyVariableBean implements Parcelable {
    public static final Creator<KeyVariableBean> CREATOR = new Creator<KeyVariableBean>() {
      @Override
      public KeyVariableBean createFromParcel(Parcel in) {
        return new KeyVariableBean(in);
      }

      @Override
      public KeyVariableBean[] newArray(int size) {
        return new KeyVariableBean[size];
      }
    };
    private String name;
    private String value;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.name);
      dest.writeString(this.value);
    }

    public KeyVariableBean() {
    }

    /**
     * Mirror of writeToParcel: name, then value.
     */
    protected KeyVariableBean(Parcel in) {
      this.name = in.readString();
      this.value = in.readString();
    }

    @Override
    public int describeContents() {
      return 0;
    }
  }
}
