/*
 * Holds one student's homework record and turns it and its nested sub-works into score beans and
 * epoch times. subworkScoreBeans builds its list once from subWorkOrComments and caches it in a
 * private field. The parent is paired with the subjective item named by extra.commentId, and each
 * combination item is paired with its own. finishedTime and subWorkTime take the first non-blank
 * date string and parse it, falling back to -1. scoreOrDefault likewise maps a missing score to
 * -1.
 */
package com.qualaren.ycl.clazz_api.http.resp

import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.bean.StuHomeworkScoreBean
import java.text.ParseException

/**
 * As a data class, its equals, hashCode and copy use only the constructor fields, so a copy starts
 * without the cached score list.
 */
data class StudentHomeworkResp(
    val id: String = "",  //作业ID
    val modifier: String = "",  //修改人
    val creator: String = "",  //创建人
    val gmtCreated: String = "",  //创建时间
    val gmtModified: String = "",  //修改时间
    val rootCustId: Long = 0,  //租户ID
    val orgCustId: Long = 0,  //机构ID
    val defCircleId: Long = 0,  //班型ID
    val clsInsId: Long = 0,  //班次ID
    val clsDefId: Long = 0,  //班级ID
    val finishedAt: String? = "",  //提交时间（作业完成时间）
    val studentName: String = "",  //学生昵称
    val status: String = "",  //作业状态
    val studentId: Long = 0,  //学生ID
    val type: String = "",  //作业类型（S主观题、M组合题）
    val custId: Long = 0,  //布置人ID
    val content: String? = "",  //作业提交内容
    val extra: Extra? = null,  //附加内容对象
    val avatar: String = "",  //头像地址
    val my: Boolean = false,  //是否是自己
    val score: Int? = null, //学生作业成绩
    var subWorkOrComments: List<StudentHomeworkResp>? = null,
    val comment: TeacherCommentResp?  //点评（老师点评）原内容
) {
    //存储 学生分值数据
    private var stuHomeworkScoreBeans: List<StuHomeworkScoreBean>? = null

    /**
     * 获取小作业分值
     * 需要注意如果没有小作业  会存一个默认的总分
     */
    val subworkScoreBeans: List<StuHomeworkScoreBean>
        @Throws(ParseException::class)
        get() {
            // Later calls return the list built by the first call; nothing clears the cache, so
            // later changes to subWorkOrComments do not show up.
            stuHomeworkScoreBeans?.let { return it }
            val stuHomeworkScoreBeans = ArrayList<StuHomeworkScoreBean>()
            //新老数据兼容处理
            if (subWorkOrComments.isNullOrEmpty()) {  //无作业附件按照老数据来处理
                // With no sub-works, the record alone yields a single bean holding the total
                // score.
                val stuHomeworkScoreBean = StuHomeworkScoreBean(this, null)
                stuHomeworkScoreBeans.add(stuHomeworkScoreBean)
            } else {
                subWorkOrComments?.let { subWorks ->
                    val subworkList = subWorks.filter { it.type == "S" } //主观题作业list
                    val multiworkList = subWorks.filter { it.type == "M" }//组合题作业list

                    //小作业总分值
                    val stuHomeworkScoreBean1 =
                        StuHomeworkScoreBean(this, subworkList.find { it.id == (extra?.commentId ?: 0L).toString() })
                    // The match is by string id: commentId 42 finds the "S" item with id "42".
                    // With no extra it looks for "0", and with no match it passes null.
                    stuHomeworkScoreBeans.add(stuHomeworkScoreBean1)

                    //组合题小作业分值
                    multiworkList.forEach {
                        // A missing commentId becomes -1 and, like any negative id, takes the
                        // branch with no matched subjective item.
                        if ((it.extra?.commentId ?: -1L) >= 0L) {
                            val commentSub =
                                subworkList.find { subwork -> subwork.id == (it.extra?.commentId ?: 0L).toString() }
                            val scoreBean = StuHomeworkScoreBean(it, commentSub, true)
                            stuHomeworkScoreBeans.add(scoreBean)
                        } else {
                            val scoreBean = StuHomeworkScoreBean(it, null, true)
                            stuHomeworkScoreBeans.add(scoreBean)
                        }
                    }
                }
            }
            this.stuHomeworkScoreBeans = stuHomeworkScoreBeans
            return stuHomeworkScoreBeans
        }

    private val date: String
        get() {
            return when {
                // Submission time wins over modification time, which wins over creation time.
                !finishedAt.isNullOrBlank() -> finishedAt
                gmtModified.isNotBlank() -> gmtModified
                else -> gmtCreated
            }
        }

    private val subWorkDate: String
        get() {
            return when {
                gmtModified.isNotBlank() -> gmtModified
                else -> gmtCreated
            }
        }

    /**
     * Parses with the yyyy-MM-dd HH:mm:ss pattern; any exception leaves the result at -1.
     */
    val finishedTime: Long
        get() {
            var time: Long = -1
            try {
                val parse = TimeUtils.parse(date, "yyyy-MM-dd HH:mm:ss")
                time = parse.time
            } catch (e: Exception) {

            }
            return time
        }


    /**
     * Unlike finishedTime, it ignores finishedAt and uses only the modification or creation time.
     */
    val subWorkTime: Long
        get() {
            var time: Long = -1
            try {
                val parse = TimeUtils.parse(subWorkDate, "yyyy-MM-dd HH:mm:ss")
                time = parse.time
            } catch (e: Exception) {

            }
            return time
        }

    /**
     * A null score comes back as -1, the same value the time getters give on failure.
     */
    val scoreOrDefault: Int
        get() {
            return if (score == null) -1 else score
        }
}
