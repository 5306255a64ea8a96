package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.bean.MultipleDataBean
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.http.resp.StudentHomeworkResp
import com.qualaren.ycl.user_api.UserProxy
import java.text.ParseException

/*
   若老师还未评分，score 为 null
 */
class StuHomeworkScoreBean @Throws(ParseException::class) constructor(
    homework: StudentHomeworkResp,
    score: StudentHomeworkResp?,
    isDefReal: Boolean = false) {
    var commentsCount = 0

    var clsInsId = ""
    var id = ""
    var defCircleId = ""
    var studentId: String = ""
    var stuName: String? = ""
    var stuAvatar: String? = ""
    var title: String? = ""
    var finishTime: String = ""
    var finishDateL: Long = -1

    //老师对这份作业点评的标题
    var scoreTitle: String? = ""

    var isTeacher: Boolean = false

    var workContentJson: String? = null

    //学生作业内容
    var medias: List<MultipleDataResp>? = null

    //学生是否提交了
    var isReal: Boolean = false

    //老师是否点评完成
    var isScored: Boolean = false

    //老师点评的作业 id
    var scoreId: String? = null

    var scoreJson: String? = null

    //老师作业点评的内容
    var scoreMedias: List<MultipleDataResp>? = null

    var isAssigned2Me: Boolean = false

    ///It is editable when current user is student && student id == current user student id && is not scored.
    var isStuEditable: Boolean = false

    /**
     * clsInsId is never set from the response here, so it stays empty.
     */
    init {
        id = homework.id
        defCircleId = homework.defCircleId.toString()
        studentId = homework.studentId.toString()
        isTeacher = UserProxy.user.isTeacher
        workContentJson = homework.content
        val homeworkContent: MultipleDataBean? = MultipleDataBean.from(homework.content)
        stuName = homework.studentName
        stuAvatar = homework.avatar
        title = homeworkContent?.text
        medias = homeworkContent?.medias
        // isDefReal forces the work to count as submitted even when the content is blank; the
        // finish time is then parsed from gmtModified regardless.
        isReal = isDefReal||!homework.content.isNullOrBlank()
        finishTime =
            if(isReal) TimeUtils.changeDateStyle(homework.gmtModified, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")
            else ""
        // -1 marks "not submitted" so callers can sort or test without a null.
        finishDateL = if(isReal) TimeUtils.parse(homework.gmtModified, "yyyy-MM-dd HH:mm:ss").time else -1

        // A null score means the teacher has not scored yet; isScored stays false and the score
        // fields stay null.
        if (score != null) {
            isScored = true
            scoreId = score.id
            scoreJson = score.content
            val scoreContent: MultipleDataBean? = MultipleDataBean.from(score.content)
            scoreTitle = scoreContent?.text
            scoreMedias = scoreContent?.medias
        }

        // These two flags are declared above init, so the values computed here are kept.
        isAssigned2Me = studentId == UserProxy.user.getStudentId()

        isStuEditable = UserProxy.user.isStudent && isAssigned2Me && !isScored

    }
}
