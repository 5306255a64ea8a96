/*
 * A row with no data, added instead of comments when there are none.
 */
package com.qualaren.ycl.moment.bean

class CommentEmptyBean : MixedBean()
