/*
 * Pairs a tab's title with its type string; both drive equality.
 */
package com.qualaren.ycl.clue.bean

data class ClueTabBean(val title: String, val type: String)
