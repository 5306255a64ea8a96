/*
 * Builds the display model for one weekly report: the secondary constructor parses the response's
 * JSON content with Gson into ContentBean and copies its text, title, week-date description,
 * attachment CDN links and read status, while the primary constructor alone keeps the defaults.
 */
package com.qualaren.ycl.weekly.bean

import com.google.gson.Gson
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.weekly.http.resp.WeeklyResp
import java.util.Date

data class WeeklyBean(val isSelf: Boolean, val id: Long, val name: String) {
    var finishedDate: Date? = null
    var creator: String? = ""

    var content: String = ""
    var title: String? = ""
    var weeklyDateDesc: String? = null

    /**
     * Stays true unless the content branch replaces it, so a response with null content counts as
     * read whatever its status.
     */
    var isReaded: Boolean = true//表示已经读了

    val imagesUrl = ArrayList<String>()

    var gson = Gson()

    constructor(weeklyResp: WeeklyResp, isSelf: Boolean) : this(isSelf, weeklyResp.id, weeklyResp.creator) {
        if (!weeklyResp.gmtModified.isNullOrBlank()) {
            finishedDate = TimeUtils.toDate(weeklyResp.gmtModified!!, "yyyy-MM-dd HH:mm:ss")
        }

        creator = weeklyResp.creator

        if (weeklyResp.content != null) {
            val contentBean = gson.fromJson(weeklyResp.content!!, ContentBean::class.java)
            content = contentBean.text
            title = contentBean.title

            if (!contentBean.weekDate.isNullOrBlank()) {
                var str = ""

                try {
                    val date = TimeUtils.toDate(contentBean.weekDate!!, "yyyy-MM-dd")
                    str = TimeUtils.getMonthWeekDesc(date)
                } catch (ex: Exception) {
                }

                // A week date that fails to parse leaves an empty description, which the row
                // treats as blank and hides.
                weeklyDateDesc = str
            }

            if (!contentBean.attachs.isNullOrEmpty()) {
                for (bean in contentBean.attachs) {
                    imagesUrl.add(bean.cdnHref)
                }
            }

            isReaded = "R" == weeklyResp.status
        }
    }

    fun getFormatDate(pattern: String): String {
        return if (finishedDate != null) TimeUtils.formatDate(finishedDate!!, pattern) else ""
    }
}
