/*
 * Callback with no arguments, fired on an empty-comment click.
 */
package com.qualaren.ycl.moment.view

interface OnCommentEmptyClickListener {

    fun onCommentEmptyClick()
}
