/*
 * Turns one student's performance response into display fields. When content is present, the
 * record is marked uploaded, its text and media are extracted, and the modification time is
 * formatted and kept in epoch milliseconds.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.bean.MultipleDataBean
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.PerformanceResp

class PerformanceBean (resp: PerformanceResp){
    var stuName: String? = resp.studentName
    var stuId: String? = resp.studentId.toString()
    var text: String = ""
    var finishTime: String = ""
    /**
     * Stays -1 when the response has no content.
     */
    var finishDateL: Long = -1
    var isUploaded : Boolean = false

    var medias: List<MultipleDataResp>? = null

    init {
        if(resp.content != null){
            isUploaded = true
            try {
                MultipleDataBean.from(resp.content).let {
                    text = it.text ?: ""
                    medias = it.medias
                }
            } catch (e: Exception) {
            }
            // This runs outside the try, so a bad gmtModified still throws from the constructor
            // even if content parsing failed.
            val date = TimeUtils.parseDate(resp.gmtModified, "yyyy-MM-dd HH:mm:ss")
            finishTime = TimeUtils.format2DayWeekHourMin(date)
            finishDateL = date.time
        }
    }

    /**
     * Legal needs non-blank text or at least one media item, so content that failed to parse is
     * never legal.
     */
    fun isLegal() = text.isNotBlank() || !medias.isNullOrEmpty()

}
