/*
 * Immutable entry holding a link URL, title, remote logo and local logo.
 */
package com.qualaren.ycl.teacher_api.bean

data class EntryWrap (
  val url: String,
  val title: String,
  val logo: String,
  val localLogo: String
)
