/*
 * Holds one homework built from a LessonHomeworkResp, with the modification time reformatted for
 * display. getText returns text set through setText ahead of the content's own text.
 * getStuCommentedCount counts student submissions that carry a teacher comment. getElements
 * flattens the homework into ElementBeans, optionally led by the title.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.bean.MultipleDataBean
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.LessonHomeworkResp

class HomeworkBean(
    val id: String = "",
    var title: String = "",
    var content: MultipleDataBean? = null,
    var creator: String = "",
    var time: String = "",
    var clsDefId: Long = 0,
    var clsInsId: Long = 0,
    var total: Int = 0,
    var finish: Int = 0,
    val stuHomework: List<StudentHomeworkBean>?,
) {
    /**
     * Text set through setText is stored here; once set, getText reads it instead of content.
     */
    private var storedText: String? = null

    /**
     * gmtModified goes from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd HH:mm".
     */
    constructor(homeworkResp: LessonHomeworkResp) : this(homeworkResp.id,
        homeworkResp.title,
        homeworkResp.homeworkContent,
        homeworkResp.creator,
        TimeUtils.changeDateStyle(homeworkResp.gmtModified,
            "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm"),
        homeworkResp.clsDefId,
        homeworkResp.clsInsId,
        homeworkResp.total,
        homeworkResp.finish,
        homeworkResp.stuWorkBeans)

    fun setText(text: String) {
        storedText = text
    }

    /**
     * Checks stored text first, then content's text, and falls back to "".
     */
    fun getText() = storedText ?: content?.text ?: ""

    /**
     * A null stuHomework counts as 0.
     */
    fun getStuCommentedCount(): Int {
        return stuHomework?.count { it.teachComment != null } ?: 0
    }

    fun getElements(containsTitle: Boolean): List<ElementBean> {
        val list = mutableListOf<ElementBean>()
        if (containsTitle) {
            // The title goes first in the list as an element of type 1.
            val title = ElementBean(1).apply { text = this@HomeworkBean.title }
            list.add(title)
        }
        // With null content, the list holds only the title, or nothing at all.
        return list.apply { addAll(content?.toElements() ?: listOf()) }
    }

}
