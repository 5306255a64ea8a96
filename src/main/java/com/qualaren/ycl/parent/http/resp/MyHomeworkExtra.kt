/*
 * Holds one commentId value, zero by default, nested in homework responses.
 */
package com.qualaren.ycl.parent.http.resp

data class MyHomeworkExtra(val commentId:Long = 0)
