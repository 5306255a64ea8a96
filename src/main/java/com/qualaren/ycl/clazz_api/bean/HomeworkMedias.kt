/*
 * Keeps a homework's text alongside two media lists, and lets callers test for emptiness, merge
 * media from another instance, stamp a score time and sort newest first.
 */
package com.qualaren.ycl.clazz_api.bean

class HomeworkMedias {
    var text: String? = null
    var imgVideoPdfs = mutableListOf<MediaData>()
    var voices = mutableListOf<MediaData>()

    /**
     * Whitespace-only text counts as blank, so it is empty when both lists are empty too.
     */
    fun isEmpty(): Boolean {
        return text.isNullOrBlank() && imgVideoPdfs.isEmpty() && voices.isEmpty()
    }

    fun updateScoreTime(scoreTime: Long) {
        imgVideoPdfs.forEach { it.scoreTime = scoreTime }
        voices.forEach { it.scoreTime = scoreTime }
    }

    /**
     * Text is not copied; the other object's media are appended, duplicates included.
     */
    fun addExceptText(medias: HomeworkMedias) {
        imgVideoPdfs.addAll(medias.imgVideoPdfs)
        voices.addAll(medias.voices)
    }

    /**
     * Orders each list by genTime, newest first; lists of zero or one item are skipped.
     */
    fun sortByDescending() {
        imgVideoPdfs.also {
            if (it.size > 1) {
                it.sortByDescending(MediaData::genTime)
            }
        }
        voices.also {
            if (it.size > 1) {
                it.sortByDescending(MediaData::genTime)
            }
        }
    }
}
