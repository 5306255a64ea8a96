/*
 * String keys for approve detail data and integer codes for the two approval states, pending (0)
 * and handled (1).
 */
package com.qualaren.ycl.teacher.approve;

public class Define {
    public static String APPROVE_DETAIL_KEY = "approve_key";
    public static String APPROVE_DETAIL_ID_KEY = "approve_id_key";
    public static String APPROVE_DETAIL_USER_ID_KEY = "approve_user_id_key";

    public static class ApproveType {
        /**
         * 待审批
         */
        public static final int WAIT = 0;
        /**
         * 已处理
         */
        public static final int DONE = 1;
    }
}
