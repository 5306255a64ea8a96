/*
 * Mutable holder of one homework entry's ids, author, flags and scores; every field has a default,
 * and only id and studentName can stay null.
 */
package com.qualaren.ycl.clazz_api.bean

/**
 * Who wrote a homework entry and where it stands: the teacher's homework, a student's work or a
 * teacher's score on it.
 */
class HomeworkMeta {
    var id: String? = null
    var clzDefId = ""
    var clzInsId = ""
    var creator = ""
    var teacherHomework = false
    //毫秒时间
    var time = 0L
    var isFinished = false
    var isScored = false
    var isAssign2Me = false
    var studentName: String? = null
    var studentId = ""
    var studentPhone = ""
    var avatarRes = 0
    var teacherScore = 0
    var score = 0
}
