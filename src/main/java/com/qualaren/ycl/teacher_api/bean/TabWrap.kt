/*
 * Immutable tab with URL, title and logo, grouping its EntryWrap entries.
 */
package com.qualaren.ycl.teacher_api.bean

data class TabWrap (
  val url: String,
  val title: String,
  val logo: String,
  val entries: List<EntryWrap>
)
