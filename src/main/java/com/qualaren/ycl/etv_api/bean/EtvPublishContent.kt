/*
 * Mutable holder for a publish: remote URLs, text and local thumbnail path.
 */
package com.qualaren.ycl.etv_api.bean

class EtvPublishContent(var url: String, var thumbUrl: String, var text: String, var thumbLocalPath: String)
