/*
 * Turns an approval-detail response and a list of status code/name pairs into display fields for
 * one approval request, plus one row per approval task. convert is the only entry point. It first
 * builds a code-to-name map from the status list. It then fills the header fields from the
 * response variables. Last, it walks the tasks in order, formatting their timestamps through the
 * two parseData overloads and looking up each task's status name in that map. All three
 * SimpleDateFormat fields are static and shared by every instance. convert appends to the lists
 * and the map rather than clearing them, so calling it twice on one object accumulates duplicate
 * entries.
 */
package com.qualaren.ycl.teacher.approve.bean;

import android.text.TextUtils;

import com.teltalor.reventon.util.ResUtils;
import com.teltalor.reventon.util.StringUtils;
import com.qualaren.ycl.teacher.approve.R;
import com.qualaren.ycl.teacher.approve.http.ApproveDetailResp;
import com.qualaren.ycl.teacher.approve.http.ApproveStatusResp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApproveDetailBean {

    public String holidayType = "";
    public String clazz = "";
    public String lessonType = "";
    public String exchangeClazz = "";
    public String exchangeDate = "";
    public String reason = "";
    public int lessonNum;
    public boolean isExchangeLesson;

    public String procInstId = "";
    public String taskId = "";
    public String name;

    public List<String> leaveDate = new ArrayList<>();
    public List<ApproveBean> approveBeanList = new ArrayList<>();
    /**
     * Maps each operator name to its code, while operatorTitle keeps the same names in response
     * order. A repeated name therefore leaves one map entry, holding the later code, but two list
     * entries.
     */
    public Map<String, String> operators = new HashMap<>();
    public List<String> operatorTitle = new ArrayList<>();

    public boolean isFrozenLesson;

    /**
     * @param resp 审批详情
     * @param statusResp 审批节点状态
     */
    public void convert(ApproveDetailResp resp, List<ApproveStatusResp> statusResp,
            String resource, String accessUUID) {
        // Built first so the task loop below can turn each task's status code into a name; a null
        // or empty status list just leaves the map empty.
        Map<String, String> statusMap = new HashMap<>();
        if (!StringUtils.isEmpty(statusResp)) {
            for (ApproveStatusResp approveStatusResp : statusResp) {
                statusMap.put(approveStatusResp.getCode(), approveStatusResp.getName());
            }
        }

        // Without variables nothing is filled in, not even name or procInstId, and every field
        // keeps its default.
        if (resp != null && resp.getVariables() != null) {
            this.name = resp.getProcDefName();
            this.procInstId = String.valueOf(resp.getProcInstId());
            if (!StringUtils.isEmpty(resp.getOperators())) {
                for (ApproveDetailResp.OperatorsBean operator : resp.getOperators()) {
                    operators.put(operator.getName(), operator.getCode());
                    operatorTitle.add(operator.getName());
                }
            }

            ApproveDetailResp.VariablesBean variables = resp.getVariables();
            this.reason = variables.getReason();

            // A non-empty inss list takes precedence: only the frozen flag and holidayType are
            // set, and clazz, leaveDate, lessonType and the exchange fields stay at their
            // defaults.
            if (!StringUtils.isEmpty(variables.getInss())) {
                isFrozenLesson = true;
                holidayType = ResUtils.getString(R.string.approve_holiday_frozen);
            } else {
                // With neither inss nor source present, the lesson fields and isFrozenLesson are
                // left untouched.
                if (variables.getSource() != null) {
                    isFrozenLesson = false;
                    source:
                    {
                        ApproveDetailResp.VariablesBean.SourceBean source = variables.getSource();
                        clazz = source.getClsDefName();
                        // The leave entry is the lesson prefix followed by the formatted span; for
                        // example, sortNo 2 with a 09:00 to 10:00 span gives the prefix for 2,
                        // then MM/dd 09:00-10:00.
                        String sortNo = getSortNo(source.getSortNo());
                        leaveDate.add(sortNo + parseData(source.getStartAt(), source.getEndAt(),
                                dateSdf, timeSdf));

                        dest:
                        {
                            ApproveDetailResp.VariablesBean.DestBean dest = variables.getDest();
                            // dest is optional; when it is absent, exchangeDate and exchangeClazz
                            // stay empty strings while the type fields below are still set.
                            if (dest != null) {
                                exchangeDate = getSortNo(dest.getSortNo()) + parseData(
                                        dest.getStartAt(), dest.getEndAt(), dateSdf, timeSdf);
                                exchangeClazz = dest.getClsDefName();
                            }

                            // Only the exact code H picks the approve_holiday_type_sick resource;
                            // any other value, including null, falls to
                            // approve_holiday_type_person.
                            if ("H".equals(variables.getHolidayType())) {
                                holidayType = ResUtils.getString(
                                        R.string.approve_holiday_type_sick);
                            } else {
                                holidayType = ResUtils.getString(
                                        R.string.approve_holiday_type_person);
                            }

                            // Only makeup code B clears isExchangeLesson; any other value,
                            // including null, sets it to true.
                            if ("B".equals(variables.getMakeupType())) {
                                lessonType = ResUtils.getString(R.string.approve_one2one_lesson);
                                isExchangeLesson = false;
                            } else {
                                lessonType = ResUtils.getString(R.string.approve_exchange_lesson);
                                isExchangeLesson = true;
                            }
                        }
                    }
                }
            }

            if (!StringUtils.isEmpty(resp.getTasks())) {
                List<ApproveDetailResp.TasksBean> task = resp.getTasks();
                // taskId is taken from the last element of the task list, not the first.
                taskId = String.valueOf(task.get(task.size() - 1).getTaskId());

                for (ApproveDetailResp.TasksBean tasksBean : resp.getTasks()) {
                    ApproveBean approveBean = new ApproveBean();
                    approveBean.nodeName = tasksBean.getTaskName();
                    if (!TextUtils.isEmpty(tasksBean.getOperAt())) {
                        // operAt is formatted only when non-empty; otherwise date stays null.
                        approveBean.date = parseData(tasksBean.getOperAt(), timeSdf);
                    }
                    // A status code missing from statusMap makes get return null, and that null is
                    // passed to safeString.
                    approveBean.status = StringUtils.safeString(
                            statusMap.get(tasksBean.getTaskStatus()));

                    // For status N with assignees, the row shows every assignee name joined by
                    // commas, with no trailing comma; for example, two assignees give name1,name2.
                    // All other tasks show operBy.
                    if (tasksBean.getTaskStatus().equals("N") && tasksBean.getMyTasks() != null
                            && tasksBean.getMyTasks().size() > 0) {
                        StringBuilder operator = new StringBuilder();
                        for (int i = 0; i < tasksBean.getMyTasks().size(); i++) {
                            operator.append(tasksBean.getMyTasks().get(i).assigneeName);
                            if (i != tasksBean.getMyTasks().size() - 1) operator.append(",");
                        }
                        approveBean.operator = operator.toString();
                    } else {
                        approveBean.operator = tasksBean.getOperBy();
                    }
                    approveBean.statusCode = tasksBean.getTaskStatus();
                    this.approveBeanList.add(approveBean);
                }
            }
        }
    }

    /**
     * Input pattern shared by both parseData overloads; dateSdf and timeSdf are the output
     * patterns that convert passes in.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateSdf = new SimpleDateFormat("MM/dd");
    private static final SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");

    /**
     * Returns MM/dd alone when endAt is null, or MM/dd HH:mm-HH:mm when both are present; for
     * example, a start at 08:30 and an end at 09:15 give MM/dd 08:30-09:15. A null startAt returns
     * an empty string.
     */
    private String parseData(String startAt, String endAt, SimpleDateFormat dateSdf,
            SimpleDateFormat timeSdf) {
        String dataTime = "";

        if (startAt == null) {
            return dataTime;
        }

        try {
            if (endAt == null) {
                dataTime = dateSdf.format(sdf.parse(startAt));
            } else {
                dataTime = dateSdf.format(sdf.parse(startAt));
                dataTime = dataTime
                        + " " + timeSdf.format(sdf.parse(startAt)) + "-" + timeSdf.format(
                        sdf.parse(endAt));
            }
        } catch (ParseException e) {
            // On a parse failure, the value assigned so far is returned: empty if startAt fails,
            // or the date part alone if only endAt fails.
            e.printStackTrace();
        }
        return dataTime;
    }

    /**
     * Formats one timestamp as MM-dd, a space, HH:mm and a trailing space; a parse failure leaves
     * an empty string. The local sdf shadows the static input pattern, which is why that static
     * field is qualified with the class name.
     */
    private String parseData(String operAt, SimpleDateFormat timeSdf) {
        String dataTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        try {
            dataTime = sdf.format(ApproveDetailBean.sdf.parse(operAt));
            dataTime = dataTime + " " + timeSdf.format(ApproveDetailBean.sdf.parse(operAt)) + " ";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dataTime;
    }

    /**
     * Non-positive numbers give an empty prefix; for example, 3 gives the fixed text around 3
     * followed by a space, while 0 gives nothing.
     */
    private String getSortNo(int sortNo) {
        return sortNo > 0 ? "第" + sortNo + "节课 " : "";
    }

    /**
     * One row per approval task; as a non-static inner class, each instance holds a reference to
     * the enclosing ApproveDetailBean.
     */
    public class ApproveBean {
        public String date;
        public String nodeName;
        public String operator = "";
        public String status;
        public String statusCode;
    }
}
