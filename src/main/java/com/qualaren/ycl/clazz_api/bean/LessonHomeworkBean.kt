/*
 * Wraps one lesson homework response for display. The teacher's homework element and the student
 * work list are each built lazily, once, on first read. Students are sorted into three groups:
 * scored, unscored and unfinished. The later getters all scan that cached list, so they only see
 * data parsed from the response the bean was built with.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.GsonUtil
import com.teltalor.base.bean.MultipleDataBean
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.R
import com.qualaren.ycl.clazz_api.http.resp.LessonHomeworkResp
import com.qualaren.ycl.user_api.UserProxy

/**
 * 课时作业封装
 */
class LessonHomeworkBean(val resp: LessonHomeworkResp) {

    val title = resp.title
    var finished = resp.finish
    var total: Int = resp.total
    var scored = resp.commented

    //老师作业
    val teacherHomework: HomeworkElementBean by lazy {
        val metaData = HomeworkMeta().apply {
            id = resp.id
            clzDefId = resp.clsDefId.toString()
            clzInsId = resp.clsInsId.toString()
            creator = resp.creator
            teacherHomework = true
        }
        // The modified time wins over the created time, and an empty string means both were blank.
        val timeStr = when {
            resp.gmtModified.isNotBlank() -> resp.gmtModified
            resp.gmtCreated.isNotBlank() -> resp.gmtCreated
            else -> ""
        }
        // If the string is present but fails to parse, the time is set to -1. If both strings are
        // blank, the meta's time is never assigned.
        var timeVal = -1L
        if (timeStr.isNotBlank()) {
            try {
                timeVal = TimeUtils.parse(timeStr, "yyyy-MM-dd HH:mm:ss").time
            } catch (e: Exception) {
            }
            metaData.time = timeVal
        }
        // Any parse failure of the teacher content falls back to an empty media set rather than
        // failing the lazy.
        val medias = try {
            if (resp.content.isNullOrBlank())
                HomeworkMedias()
            else {
                val multipleData = GsonUtil.json2Object(resp.content, MultipleDataBean::class.java)
                multipleData.toHomeworkMedias(metaData.time, true)
            }
        } catch (e: Exception) {
            HomeworkMedias()
        }
        HomeworkElementBean(metaData, medias)
    }

    //封装老师打分、图片
    val stuWorkList: List<StuWorkScoreBean> by lazy {
        val isScoredStuList = mutableListOf<StuWorkScoreBean>()
        val noScoredStuList = mutableListOf<StuWorkScoreBean>()
        val noFinishedStuList = mutableListOf<StuWorkScoreBean>()

        val isStu = UserProxy.user.isStudent
        // For non-students this stays empty, but isAssign2Me is already false through isStu.
        val stuId = if (isStu) UserProxy.user.studentId else ""

        resp.students?.forEach { stu ->
            val metaData = HomeworkMeta().apply {
                id = stu.id
                clzDefId = resp.clsDefId.toString()
                clzInsId = resp.clsInsId.toString()
                creator = stu.creator
                teacherHomework = false
                time = stu.finishedTime
                // A student counts as finished only when their content is non-blank. Unfinished
                // entries carry null medias.
                isFinished = !stu.content.isNullOrBlank()
                studentName = stu.studentName
                studentId = stu.studentId.toString()
                isAssign2Me = isStu && stuId == studentId
            }
            if (!metaData.isFinished) {
                val stuWork = StuWorkScoreBean().apply { stuHomework = HomeworkElementBean(metaData, null) }
                noFinishedStuList.add(stuWork)
                return@forEach
            }
            var medias: HomeworkMedias? = try {
                val multipleData = GsonUtil.json2Object(stu.content, MultipleDataBean::class.java)
                multipleData.toHomeworkMedias(stu.subWorkTime, false)
            } catch (e: Exception) {
                null
            }
            // A finished student whose content cannot be parsed is left out of every list.
            if (medias == null)
                return@forEach
            if (stu.subWorkOrComments.isNullOrEmpty()) {
                //没有老师讲评列表
                metaData.isScored = false
                val stuWork = StuWorkScoreBean().apply { stuHomework = HomeworkElementBean(metaData, medias) }
                noScoredStuList.add(stuWork)
                return@forEach
            }
            //取出老师分数
            val teacherScores = stu.subWorkOrComments!!.filter { it.type == "S" }

            //追加讲评内容图片
            stu.subWorkOrComments!!.filter { it.type == "M" }.forEach {
                // This parse is not wrapped in try, so malformed comment content throws out of the
                // lazy initializer.
                val exceptMedias = GsonUtil.json2Object(
                        it.content, MultipleDataBean::class.java).toHomeworkMedias(it.subWorkTime, false)
                medias?.addExceptText(exceptMedias)
            }
            //讲评内容slider
            medias?.sortByDescending()
            //老师最新分数及讲评
            val teacherWorkList = mutableListOf<HomeworkElementBean>()
            teacherScores.forEach { ts ->
                val scoreMeta = HomeworkMeta().apply {
                    id = ts.id
                    creator = ts.creator
                    time = ts.finishedTime
                    avatarRes = R.drawable.base_circle_male_avatar
                    teacherScore = ts.scoreOrDefault
                }
                val mediaList = GsonUtil.json2Object(ts.content, MultipleDataBean::class.java).toHomeworkMedias(ts.finishedTime, true)
                val tm = HomeworkElementBean(scoreMeta, mediaList)
                teacherWorkList.add(tm)
            }
            //老师讲评按时间倒序排序
            if (teacherWorkList.size > 1) {
                // Newest first, so first() below is the latest score and comment.
                teacherWorkList.sortWith(Comparator { o1, o2 -> compareValues(o2.metaData.time, o1.metaData.time) })
            }
            if (teacherWorkList.isNotEmpty()) {
                metaData.isScored = true
                // Passes the latest score time into the medias. MediaData compares that time to
                // decide whether an item is new.
                medias?.updateScoreTime(teacherWorkList.first().metaData.time)
                metaData.score = teacherWorkList.first().metaData.teacherScore
                val stuWork = StuWorkScoreBean().apply {
                    stuHomework = HomeworkElementBean(metaData, medias)
                    this.teacherScores = teacherWorkList
                }
                isScoredStuList.add(stuWork)
            } else {
                metaData.isScored = false
                val stuWork = StuWorkScoreBean().apply { stuHomework = HomeworkElementBean(metaData, medias) }
                noScoredStuList.add(stuWork)
            }
        }
        // Both groups are sorted by the student's finish time, newest first, with a null time
        // treated as -1. The unfinished group keeps response order.
        if (isScoredStuList.size > 1) {
            isScoredStuList.sortWith(Comparator { o1, o2 -> compareValues(o2.stuHomework?.metaData?.time
                    ?: -1L, o1.stuHomework?.metaData?.time ?: -1L) })
        }
        if (noScoredStuList.size > 1) {
            noScoredStuList.sortWith(Comparator { o1, o2 -> compareValues(o2.stuHomework?.metaData?.time
                    ?: -1L, o1.stuHomework?.metaData?.time ?: -1L) })
        }

        // Final order is scored, then unscored, then unfinished.
        val wholeStuWorkList = mutableListOf<StuWorkScoreBean>()
        wholeStuWorkList.addAll(isScoredStuList)
        wholeStuWorkList.addAll(noScoredStuList)
        wholeStuWorkList.addAll(noFinishedStuList)
        wholeStuWorkList
    }

    val stuFinishedWorkList: List<StuWorkScoreBean>
        get() {
            // Recomputed on every read. It filters the cached list by the finished flag.
            return stuWorkList.filter { it.stuHomework?.metaData?.isFinished == true }
        }

    val isAssigned2Me: Boolean get() {
        return stuWorkList.any { it.stuHomework?.metaData?.isAssign2Me == true }
    }

    /**
     * True when no entry is assigned to the current user. Otherwise it is true only if the first
     * such entry is unfinished.
     */
    val isMyInitSubmit: Boolean get() {
        stuWorkList.forEach {
            if (it.stuHomework?.metaData?.isAssign2Me == true)
                return !it.stuHomework?.metaData?.isFinished!!
        }
        return true
    }

    /**
     * Id of the first entry assigned to the current user, or empty when there is none.
     */
    val myInitSubmitId: String get() {
        stuWorkList.forEach {
            if (it.stuHomework?.metaData?.isAssign2Me == true)
                return it.stuHomework?.metaData?.id ?: ""
        }
        return ""
    }

    val defCircleId: String
        get() = resp.id

}
