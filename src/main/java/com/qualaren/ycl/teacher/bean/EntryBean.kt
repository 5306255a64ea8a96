/*
 * Holds a home entry's display name and target URI; when built from an EntryWrap, it maps the
 * entry's local logo key to a bundled drawable and keeps the remote logo URL.
 */
package com.qualaren.ycl.teacher.bean

import com.qualaren.ycl.teacher.R
import com.qualaren.ycl.teacher_api.bean.EntryWrap

/**
 * Only name and uri take part in equals and hashCode, so entries differing only by icon compare
 * equal.
 */
data class EntryBean(val name: String, val uri: String) {
    /**
     * Zero means no bundled drawable matched.
     */
    var iconRes: Int = 0
    var iconUrl: String? = ""

    constructor(entryWrap: EntryWrap) : this(entryWrap.title, entryWrap.url) {
        iconRes = measureIcon(entryWrap.localLogo)
        iconUrl = entryWrap.logo
    }

    /**
     * Only exact key matches map to a drawable; any other key falls through to 0.
     */
    private fun measureIcon(key: String) = when (key) {
        "home_学员" -> R.drawable.teacher_leaner
        "home_班级圈" -> R.drawable.teacher_moment
        "home_课表" -> R.drawable.teacher_schedule
        "home_发布通知" -> R.drawable.teacher_publish_notice
        "home_发布作业" -> R.drawable.teacher_publish_homework
        "home_线索" -> R.drawable.teacher_clue
        "home_课件" -> R.drawable.teacher_courseware
        "home_审批管理" -> R.drawable.teacher_oa
        "home_课程班级" -> R.drawable.teacher_clazz
        "home_销售业绩" -> R.drawable.teacher_sale
        "home_周报" -> R.drawable.teacher_weekly
        "home_学员签到" -> R.drawable.teacher_sign
        else -> 0
    }
}
