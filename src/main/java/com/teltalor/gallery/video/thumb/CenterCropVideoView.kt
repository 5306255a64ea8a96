/*
 * Never starts playback: a muted MediaPlayer is prepared on the given uri and only seeked, so the
 * texture shows a single frame. The player and the Surface wrapping the view's SurfaceTexture can
 * appear in either order, so whichever arrives second attaches to the other. The surface is
 * detached and released when the texture goes. cropCenter sets a transform that scales the frame
 * to cover the view, and it is recomputed when the video or view size changes.
 */
package com.teltalor.gallery.video.thumb

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * Shows one frame of a video, scaled to fill the view and cropped at the centre; seekTo moves to
 * the frame at that millisecond.
 */
class CenterCropVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), TextureView.SurfaceTextureListener {

    private var mPlayer: MediaPlayer? = null
    private var mSurface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    fun setDataSource(context: Context, uri: Uri) {
        release()
        // Any previous player is released first, so one view holds at most one player.
        mPlayer = MediaPlayer().apply {
            setDataSource(context, uri)
            setVolume(0f, 0f)
            mSurface?.let { setSurface(it) }
            setOnVideoSizeChangedListener { _, width, height -> cropCenter(width, height) }
            setOnPreparedListener { it.seekTo(0) }
            prepareAsync()
        }
    }

    fun seekTo(millis: Int) {
        mPlayer?.seekTo(millis)
    }

    private fun cropCenter(videoWidth: Int, videoHeight: Int) {
        if (videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) return
        // The texture is stretched to the view, so the matrix first undoes the stretch and then
        // applies the larger fill ratio. A 1920x1080 video in a 200x100 view gives scale 0.104, sx
        // 1.0 and sy 1.125 about the centre, cropping the top and bottom.
        val scale = Math.max(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        val matrix = Matrix()
        matrix.setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2f, height / 2f)
        setTransform(matrix)
    }

    private fun release() {
        mPlayer?.release()
        mPlayer = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        mSurface = Surface(surface)
        mPlayer?.setSurface(mSurface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        mPlayer?.let { cropCenter(it.videoWidth, it.videoHeight) }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mPlayer?.setSurface(null)
        mSurface?.release()
        mSurface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A reattached view needs setDataSource again, since the player is gone.
        release()
    }
}
