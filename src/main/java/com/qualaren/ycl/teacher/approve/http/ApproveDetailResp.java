/*
 * A reply bean with getters only: no setter or constructor assigns a field, so values can only
 * arrive by reflection, as a JSON library fills them. Fields the reply omits keep Java defaults,
 * which are null for objects and 0 for procInstId, sortNo and taskId. The data is nested:
 * variables describe the request, operators list the actions offered as name and code pairs, and
 * tasks form the timeline.
 */
package com.qualaren.ycl.teacher.approve.http;

import java.util.List;

/**
 * Detail of one approval process: its variables, the operators the current user may apply and the
 * task timeline.
 */
public class ApproveDetailResp {
    private String procDefName;
    private long procInstId;
    private String startUserId;
    private VariablesBean variables;
    /**
     * This list is null rather than empty when the reply has no operators key.
     */
    private List<OperatorsBean> operators;
    private List<TasksBean> tasks;

    public String getProcDefName() {
        return procDefName;
    }

    public long getProcInstId() {
        return procInstId;
    }

    public String getStartUserId() {
        return startUserId;
    }

    public VariablesBean getVariables() {
        return variables;
    }

    public List<OperatorsBean> getOperators() {
        return operators;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public static class OperatorsBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public static class VariablesBean {
        private String reason;
        /**
         * inss is typed List<Object>, so its items come back in whatever form the JSON library
         * uses for untyped values.
         */
        private List<Object> inss;
        private SourceBean source;
        /**
         * source and dest are separate types with the same four fields: class definition name,
         * sort number, and start and end time strings.
         */
        private DestBean dest;
        private String holidayType;
        private String makeupType;

        public String getReason() {
            return reason;
        }

        public List<Object> getInss() {
            return inss;
        }

        public SourceBean getSource() {
            return source;
        }

        public DestBean getDest() {
            return dest;
        }

        public String getHolidayType() {
            return holidayType;
        }

        public String getMakeupType() {
            return makeupType;
        }

        public static class SourceBean {
            private String clsDefName;
            private int sortNo;
            private String startAt;
            private String endAt;

            public String getClsDefName() {
                return clsDefName;
            }

            /**
             * sortNo is a primitive int, so a slot without one reads as 0.
             */
            public int getSortNo() {
                return sortNo;
            }

            public String getStartAt() {
                return startAt;
            }

            public String getEndAt() {
                return endAt;
            }
        }

        public static class DestBean {
            private String clsDefName;
            private int sortNo;
            private String startAt;
            private String endAt;

            public String getClsDefName() {
                return clsDefName;
            }

            public int getSortNo() {
                return sortNo;
            }

            public String getStartAt() {
                return startAt;
            }

            public String getEndAt() {
                return endAt;
            }
        }
    }

    public static class TasksBean {
        /**
         * taskId is a primitive long, so a task without one reads as 0.
         */
        private long taskId;
        private String taskName;
        /**
         * operAt and taskStatus stay strings exactly as the server sent them. Nothing here parses
         * them.
         */
        private String operAt;
        private String taskStatus;
        private String operBy;
        private List<MyTasksBean> myTasks;

        public long getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getOperAt() {
            return operAt;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public String getOperBy() {
            return operBy;
        }

        public List<MyTasksBean> getMyTasks() {
            return myTasks;
        }

        /**
         * Unlike the other beans, MyTasksBean exposes assigneeName as a public field without a
         * getter.
         */
        public static class MyTasksBean {
            public String assigneeName;
        }
    }
}
