package com.qualaren.ycl.moment.bean

/**
 * 老师评论为空时
 */
class TeacherCommentEmptyBean : MixedBean()
