/*
 * Holds a message's title, body and optional details link, each nullable since the JSON may leave
 * any of them out.
 */
package com.teltalor.base.bean

/**
 * Message content, parsed with Gson from the JSON in a message's content field.
 */
class ContentBean {
    var title: String? = null
    var content: String? = null
    /** link opened from the message */
    var detailsUrl: String? = null
    /** label of the "view details" link */
    var details: String? = null
}
