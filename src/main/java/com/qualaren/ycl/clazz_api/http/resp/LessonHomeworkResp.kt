/*
 * Wraps one homework record from the server and derives three views on demand: per-student beans,
 * a flat list of sub-item scores, and the parsed content object. Each getter fills a private cache
 * on first access and then returns it, but a null result is not remembered, so it is recomputed on
 * the next call.
 */
package com.qualaren.ycl.clazz_api.http.resp

import com.teltalor.base.GsonUtil
import com.teltalor.base.bean.MultipleDataBean
import com.qualaren.ycl.clazz_api.bean.StuHomeworkScoreBean
import com.qualaren.ycl.clazz_api.bean.StudentHomeworkBean
import java.text.ParseException

//课后作业返回结果
data class LessonHomeworkResp(
    val id: String = "",
    val modifier: String = "",
    val creator: String = "",
    val gmtCreated: String = "",
    val gmtModified: String = "",
    val rootCustId: Int = 0, //租户id
    val clsInsId: Long = 0,//班级实例id
    val clsDefId: Long = 0,//班级定义id
    val orgCustId: Int = 0,
    val content: String = "",//作业内容
    val type: String = "",
    val custName: String = "",
    val custId: Int = 0,//老师id
    val desc: String = "",//作业名
    val title: String = "",
    val total: Int = 0,
    val finish: Int = 0,//完成数量
    val commented: Int = 0,//已点评的学生数
    val students: List<StudentHomeworkResp>?
) {

    //过渡转为现有完整作业内容集合
    val stuWorkBeans: List<StudentHomeworkBean>?
        get() {
            // When students is null the cache stays null, so every access tries again and returns
            // null.
            if (stuWorkBeansCache == null) {
                stuWorkBeansCache = students?.let {
                    // This inner assignment makes the cache non-null so the add below can use it;
                    // the let result then stores the same list again.
                    stuWorkBeansCache = mutableListOf()
                    students.forEach {
                        stuWorkBeansCache!!.add(StudentHomeworkBean(it))
                    }
                    stuWorkBeansCache
                }
            }
            return stuWorkBeansCache
        }

    //过渡还原成原有完整作业分项信息
    val stuWorkScoreBeans: List<StuHomeworkScoreBean>?
        @Throws(ParseException::class)
        get() {
            if (stuWorkScoreBeansCache == null) {
                stuWorkScoreBeansCache = students?.let {
                    val list = mutableListOf<StuHomeworkScoreBean>()
                    // Appends each student's sub-item scores in student order and skips students
                    // whose list is null, so an empty students list gives an empty result.
                    students.forEach { itemBean ->
                        itemBean.subworkScoreBeans?.let {
                            list.addAll(it)
                        }
                    }
                    list
                }
            }
            return stuWorkScoreBeansCache
        }

    //从服务端下发的对象字符串，转为实体类（只可得到智慧作业的详情）
    val homeworkContent: MultipleDataBean?
        get() {
            if (contentEntity == null) {
                var bean: MultipleDataBean? = null
                if (this.content.isNotEmpty()) {
                    try {
                        // Parse failures are swallowed, leaving bean null.
                        bean = GsonUtil.json2Object(this.content, MultipleDataBean::class.java)
                    } catch (e: Exception) {
                    }
                }
                contentEntity = bean
            }
            return contentEntity
        }

    /**
     * The caches are declared in the class body, so equals, hashCode, toString and copy ignore
     * them.
     */
    private var stuWorkBeansCache: MutableList<StudentHomeworkBean>? = null

    private var stuWorkScoreBeansCache: List<StuHomeworkScoreBean>? = null

    private var contentEntity: MultipleDataBean? = null
}
