/*
 * Publish request body holding the content string, empty by default.
 */
package com.qualaren.ycl.etv_api.req

class PublishParam(val content: String = "")
