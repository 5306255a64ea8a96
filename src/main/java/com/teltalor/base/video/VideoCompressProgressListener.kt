/*
 * Single-method callback that receives a compression's progress.
 */
package com.teltalor.base.video

/**
 * Progress of a video compression, from 0 to 1.
 */
interface VideoCompressProgressListener {
    fun onProgress(progress: Float)
}
