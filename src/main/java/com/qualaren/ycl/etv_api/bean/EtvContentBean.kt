/*
 * Shape of an etv's JSON content; absent fields default to empty strings.
 */
package com.qualaren.ycl.etv_api.bean

data class EtvContentBean(val text: String = "",
                          val thumbUrl: String = "",
                          val url: String = "")
