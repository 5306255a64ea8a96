/*
 * Pairs one homework with its comment list; either may be null.
 */
package com.qualaren.ycl.clazz_api.bean

class HomeworkDetailBean(
        var homeworkBean: HomeworkBean? = null,
        var comments: List<CommentBean>? = null
)
