/*
 * Holds one vacation row for display, copied from a StuVacationResp with the start time parsed
 * into a Date. Equality depends on the id alone, which the activity's indexOf lookup relies on.
 */
package com.qualaren.ycl.parent.bean;

import android.text.TextUtils;

import com.qualaren.ycl.parent.http.resp.StuVacationResp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class StuVacationBean {

    public String id;
    public String procCode;
    public String procName;
    public String state = "N";
    public String subject;

    public Date startTime;
    public List<StuVacationResp.KeyVariable> keyVariable;

    public StuVacationBean(StuVacationResp resp) {
        this.id = resp.getId();
        this.procCode = resp.getProcCode();
        this.procName = resp.getProcName();
        this.state = resp.getState();
        this.subject = resp.getSubject();
        this.keyVariable = resp.getKeyVariable();

        // An empty or unparseable start time leaves startTime null. The pattern is parsed with the
        // device's default locale and time zone.
        if (!TextUtils.isEmpty(resp.getStartTime())) {
            try {
                this.startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(resp.getStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }

        StuVacationBean vacation = (StuVacationBean) obj;
        // Two beans with the same id are equal even if their state or other fields differ.
        return Objects.equals(this.id, vacation.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
