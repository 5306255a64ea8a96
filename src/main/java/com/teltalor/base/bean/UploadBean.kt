/*
 * Holds the results of an upload, with every field defaulting to an empty string and a toString
 * that prints one field per line.
 */
package com.teltalor.base.bean

class UploadBean {
    var fileUrl: String = ""
    var thumbUrl: String = ""
    var compressedPath: String = ""
    var mediaId: String = ""
    var videoId: String = ""

    override fun toString(): String {
        return "UploadBean[\nfileUrl:$fileUrl,\nthumbUrl=$thumbUrl,\ncompressedPath:$compressedPath,\nmediaId=$mediaId,\nvideoId=$videoId]"
    }
}
