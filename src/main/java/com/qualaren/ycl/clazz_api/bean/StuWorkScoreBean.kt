/*
 * Pairs one student's homework element with the teacher's scoring elements.
 */
package com.qualaren.ycl.clazz_api.bean

class StuWorkScoreBean {
    var stuHomework: HomeworkElementBean? = null
    var teacherScores: List<HomeworkElementBean>? = null
}
