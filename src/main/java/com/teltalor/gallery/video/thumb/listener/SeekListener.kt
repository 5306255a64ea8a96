/*
 * Single-method callback that is given the seek target once a drag on the seek bar ends.
 */
package com.teltalor.gallery.video.thumb.listener

/**
 * 拖动条拖动时触发事件
 */
interface SeekListener {

    fun onVideoSeekEnd(seekToMills: Int)
}
