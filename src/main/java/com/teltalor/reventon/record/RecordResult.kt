/*
 * Success needs both a positive length and a non-empty path, so a length of 0 fails whatever the
 * path.
 */
package com.teltalor.reventon.record

/**
 * A finished recording: its length in seconds and the file it was written to.
 */
class RecordResult(val during: Int, val path: String) {
    val isSuccess: Boolean
        get() = during > 0 && path.isNotEmpty()
}
