/*
 * Reply callback whose comment argument may be null, so implementations must check it.
 */
package com.qualaren.ycl.moment.view

import com.qualaren.ycl.clazz_api.bean.CommentBean

interface OnReplyClickListener {

    fun onReplyClick(commentBean: CommentBean?)
}
