/*
 * Callback with no arguments, fired by an empty teacher comment click.
 */
package com.qualaren.ycl.moment.view

interface OnTeacherCommentClickListener {
    fun onTeacherCommentEmptyClick()
}
