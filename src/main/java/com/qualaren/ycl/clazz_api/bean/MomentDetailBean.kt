/*
 * Pairs a moment with the list of its comments; either can be null.
 */
package com.qualaren.ycl.clazz_api.bean

class MomentDetailBean (
    var notifyBean: MomentBean? = null,

    /**
     * 评论列表
     */
    var comments: List<CommentBean>? = null

)
