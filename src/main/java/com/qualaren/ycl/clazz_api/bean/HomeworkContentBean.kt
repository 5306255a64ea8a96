/*
 * Flattens a LessonHomeworkResp into string fields for display; the ids are turned into strings,
 * and title and medias come from the homework content.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.LessonHomeworkResp

class HomeworkContentBean(resp: LessonHomeworkResp) {
    var id: String = resp.id
    var clzDefId: String = "${resp.clsDefId}"
    var clzInsId: String = "${resp.clsInsId}"
    var teacherName: String = resp.creator
    var avatar: String = ""
    var title: String = resp.homeworkContent?.text ?: ""
    var medias: List<MultipleDataResp>? = resp.homeworkContent?.medias
    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" to "MM/dd HH:mm".
     */
    var time: String = TimeUtils.formatDate(resp.gmtModified, "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm")
}
