/*
 * Holds string keys naming the three statistics detail list types.
 */
package com.qualaren.ycl.teacher.bean

/**
 * 列表类型
 */
class StatisticsListType {

    /**
     * Kept in the companion, so no instance is needed.
     */
    companion object {
        //市场线索详情
        var TYPE_MARKET_CLUES: String = "monthAddClue"
        //邀约学员详情
        var TYPE_INVITE_STUDENTS: String = "currentMonthValidInvate"
        //已签到学员详情
        var TYPE_SIGNED_STUDENTS: String = "monthSign"

    }
}
