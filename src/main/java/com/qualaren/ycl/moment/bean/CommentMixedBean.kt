/*
 * A list row that wraps one CommentBean, added once for each comment.
 */
package com.qualaren.ycl.moment.bean

import com.qualaren.ycl.clazz_api.bean.CommentBean

class CommentMixedBean(var comment: CommentBean) : MixedBean()
