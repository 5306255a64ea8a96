/*
 * Holds a student's homework, built either from a server response or from a StuHomeworkScoreBean.
 * The content JSON is decoded into MultipleDataBean, and the teacher's comment is wrapped in a
 * TeacherCommentBean that decodes lazily.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.GsonUtil
import com.teltalor.base.bean.MultipleDataBean
import com.qualaren.ycl.clazz_api.http.resp.StudentHomeworkResp

class StudentHomeworkBean (
    var id: String = "",
    val clsInsId: String = "",
    val studentId: Long = 0,
    val studentName: String = ""
) {
    var content: MultipleDataBean? = null
    var teachComment: TeacherCommentBean? = null

    var comments: List<CommentBean>? = null

    constructor(resp: StudentHomeworkResp) : this(resp.id, resp.clsInsId.toString(), resp.studentId, resp.studentName) {
        // Null or blank content, and JSON that fails to decode, both leave content null.
        if(!resp.content.isNullOrBlank()){
            content = try {
                GsonUtil.json2Object(resp.content, MultipleDataBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // A present comment is stored as its id plus raw JSON, which is decoded only when
        // TeacherCommentBean.content is read.
        if(resp.comment != null){
            teachComment = TeacherCommentBean(resp.comment.id, resp.comment.content)
        }
    }

    constructor(stuHomework: StuHomeworkScoreBean)
            : this(stuHomework.id, stuHomework.clsInsId, stuHomework.studentId.toLong(), stuHomework.stuName ?: "") {
        if(!stuHomework.workContentJson.isNullOrBlank()){
            content = try {
                GsonUtil.json2Object(stuHomework.workContentJson, MultipleDataBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // StuHomeworkScoreBean sets scoreJson and scoreId together only when a score exists, and
        // the !! relies on that pairing.
        if(stuHomework.scoreJson != null){
            teachComment = TeacherCommentBean(stuHomework.scoreId!!, stuHomework.scoreJson)
        }
    }
}
