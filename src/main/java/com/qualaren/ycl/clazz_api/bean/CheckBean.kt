/*
 * Models one student in a check list, built from either a StudentResp or a LessonStudentResp. Only
 * the lesson form fills clueId, extra and type, and checkStatus and insType are set afterwards by
 * the caller.
 */
package com.qualaren.ycl.clazz_api.bean

import com.teltalor.base.http.resp.EnumResp
import com.qualaren.ycl.clazz_api.http.resp.LessonStudentResp
import com.qualaren.ycl.clazz_api.http.resp.StudentExtra
import com.qualaren.ycl.clazz_api.http.resp.StudentResp

data class CheckBean(
    val id: String,
    val name: String,
    val studentId: String,
    val classTypeName: String?
) {
    constructor(studentResp: StudentResp) : this(
        studentResp.id,
        studentResp.name,
        studentResp.defId.toString(),
        studentResp.classTypeName
    )

    constructor(lessonStudentResp: LessonStudentResp) : this(
        lessonStudentResp.id,
        lessonStudentResp.studentName,
        lessonStudentResp.defId.toString(),
        lessonStudentResp.classTypeName
    ) {
        this.clueId = lessonStudentResp.clueId.toString()
        this.extra = lessonStudentResp.extra
        this.type = lessonStudentResp.type
    }

    /**
     * Properties declared in the body are outside the data class constructor, so equals, hashCode
     * and copy ignore them.
     */
    var checkStatus: EnumResp? = null

    var insType: EnumResp? = null

    var clueId = ""

    //学生字段扩展
    var extra: StudentExtra? = null

    //学生类型，E：体验课报名
    var type: String = ""

    /**
     * Falls back to "" when checkStatus is unset, so isUnChecked stays false until a status with
     * code "N" is assigned.
     */
    val checkStatusCode: String get() = checkStatus?.code ?: ""

    val isUnChecked: Boolean get() = checkStatusCode == "N"

    /**
     * The match ignores case, so "e" also counts. It is always false for beans built from
     * StudentResp, because type stays "".
     */
    val isTryListen: Boolean get() = "E".equals(type, true)

    val insTypeCode: String get() = insType?.code ?: ""

    val insTypeDesc: String get() = insType?.name ?: ""
}
