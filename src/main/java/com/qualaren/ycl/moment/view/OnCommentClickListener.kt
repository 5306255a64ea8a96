/*
 * Callback interface that reports a click on one comment bean.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.CommentBean

interface OnCommentClickListener {
    fun onCommentClick(commentBean: CommentBean)
}
