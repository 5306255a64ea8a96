/*
 * Shows a notice's elements in a vertical RecyclerView and runs one shared AudioPlayer for voice
 * items. The elements are text, title, image, video, voice and PDF, told apart by a type code. The
 * add, update and remove methods change the adapter's data, then send the matching RecyclerView
 * notification. Taps reach openElement, which switches on the type code; each handled type first
 * stops the current playback, and a tap on a voice clip not marked as playing then starts it.
 * Voice state lives on the VoiceElementBean itself: status 0 marks the clip being played, and
 * progress holds its playback time. The player's callbacks write both values back and rebind the
 * row.
 */
package com.qualaren.ycl.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.PdfElementBean
import com.qualaren.ycl.clazz_api.bean.VoiceElementBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.moment.R
import kotlinx.android.synthetic.main.moment_view_notice_work.view.*

class NoticeWorkView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {
    // Kept next to the adapter's own flag; setEditor updates both.
    private var mEditable = false
    // Built while mEditable is still false, so items stay read-only until setEditor(true) is
    // called.
    private val mAdapter = ElementAdapter(mEditable)
    // One player for the whole view, so starting a clip stops any other clip first and only one
    // plays at a time.
    private val mPlayer = AudioPlayer()

    init {
        // Attaches the inflated layout to this view, which the synthetic recycler_view accessor
        // below needs.
        LayoutInflater.from(context).inflate(R.layout.moment_view_notice_work, this, true)

        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = mAdapter
        recycler_view.addItemDecoration(VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_12dp), ResUtils.getDimen(R.dimen.reventon_12dp)
                , ResUtils.getDimen(R.dimen.reventon_12dp)))

        // The listener receives the adapter position, which openElement uses to index
        // getElements().
        mAdapter.setOnItemClickListener {
            openElement(it, context)
        }

        mAdapter.setOnDeleteListener(object : ElementViewHolder.OnDeleteListener {
            override fun onDelete(position: Int) {
                removeElement(position)
            }
        })
    }

    fun setEditor(editable: Boolean) {
        mEditable = editable
        mAdapter.editable = editable
        // A full rebind, so every visible row is bound again under the new flag.
        mAdapter.notifyDataSetChanged()
    }

    fun addElement(elementBean: ElementBean) {
        mAdapter.addData(elementBean)
        // The element is appended at the end, so its index is itemCount - 1; with 3 items after
        // the add, position 2 is announced.
        mAdapter.notifyItemInserted(mAdapter.itemCount - 1)
    }

    fun addElements(elementBeen: List<ElementBean>) {
        // Empty lists are skipped, so no zero-length range insert is sent.
        if (elementBeen.isNotEmpty()) {
            // Read before adding, so it is the first new index; 4 existing items plus 2 added
            // gives the range (4, 2).
            val start = mAdapter.itemCount
            mAdapter.addData(elementBeen)
            mAdapter.notifyItemRangeInserted(start, elementBeen.size)
        }
    }

    fun updateElements(elementBeen: List<ElementBean>) {
        // Replaces the whole list, so only a full data-set change notification fits.
        mAdapter.setData(elementBeen)
        mAdapter.notifyDataSetChanged()
    }

    fun removeElement(position: Int) {
        // Indexes directly, so a position outside the list throws.
        val elementBean = getElements()[position]
        // 4: voice element
        if (elementBean.type == 4) {
            // openElement sets status 0 when it starts this clip, so a playing clip is stopped
            // before its row disappears.
            if ((elementBean as VoiceElementBean).status == 0) {
                stopAudioPlayer()
            }
        }
        mAdapter.data.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        // Rebinds every row after the removed one, so holders that captured their position at bind
        // time get the shifted one; removing index 2 from 5 items rebinds indices 2 and 3.
        mAdapter.notifyItemRangeChanged(position, mAdapter.data.size - position)
    }

    fun getElements(): MutableList<ElementBean> {
        return mAdapter.data
    }

    fun getElementsExclude(excludeTypes: List<Int>): List<ElementBean> {
        // Returns a new filtered list; for example, excluding [4] drops every voice element.
        return mAdapter.data.filter { !excludeTypes.contains(it.type) }
    }

    // For callers that changed element beans directly, such as through getElements().
    fun notifyElementUpdated() {
        mAdapter.notifyDataSetChanged()
    }

    private fun getElementUrl(elementBean: ElementBean): String {
        // A non-blank local path wins over the url; when the path is blank, the url is returned as
        // it is.
        if (elementBean.path.isNotBlank()) {
            return elementBean.path
        }
        return elementBean.url
    }

    private fun openElement(position: Int, context: Context) {
        val elementBean = getElements()[position]
        when (elementBean.type) {
            // image
            2 -> {
                stopAudioPlayer()
                // Previews just this one image.
                GalleryProxy.getInstance().previewImage(listOf(getElementUrl(elementBean)), context = context)
            }
            // video
            3 -> {
                stopAudioPlayer()
                // Passes both the local path and the url.
                Floo.toVideoPlay(context, elementBean.path, elementBean.url)
            }
            // voice
            4 -> {
                if (elementBean is VoiceElementBean) {
                    // Any status other than 0 means the clip is not playing, so this tap starts
                    // it; status 0 means it is playing, so this tap stops it.
                    if (elementBean.status != 0) {
                        stopAudioPlayer()
                        elementBean.status = 0
                        // Resumes from the stored progress, multiplied by 1000 for the player's
                        // start argument; progress 5 starts at 5000.
                        mPlayer.play(getElementUrl(elementBean), elementBean.progress * 1000, object : AudioPlayer.OnPlayingListener {
                            override fun onTimeChange(positionMills: Int, time: Int, duration: Int) {
                                // Stores time, the listener's second argument, as the new progress
                                // and rebinds this row.
                                elementBean.progress = time
                                mAdapter.notifyItemChanged(position)
                            }

                            override fun onStop() {
                                // Resets the clip to the start and marks it stopped with status 1.
                                elementBean.progress = 0
                                elementBean.status = 1
                                mAdapter.notifyItemChanged(position)
                            }
                        })
                    } else {
                        stopAudioPlayer()
                    }
                }
            }
            // pdf
            5 -> {
                stopAudioPlayer()
                // After the stop, a type-5 bean that is not a PdfElementBean is ignored.
                if (elementBean is PdfElementBean) {
                    Floo.toPdf(context, elementBean.url, elementBean.name)
                }
            }
        }
    }

    fun stopAudioPlayer() {
        if (mPlayer.isPlaying) {
            mPlayer.stop()
        }
    }

    fun getContentView(): RecyclerView {
        return recycler_view
    }

    override fun onDetachedFromWindow() {
        // Stops playback so it does not outlive the view once it leaves the window.
        if (mPlayer.isPlaying) {
            mPlayer.stop()
        }
        super.onDetachedFromWindow()
    }

    fun isTitleEmpty(): Boolean {
        return getTitle().isBlank()
    }

    private fun getTitle(): String {
        // Only the first type-1 element counts; with none, the title is empty.
        for (elementBean in mAdapter.data) {
            // 1: title element
            if (elementBean.type == 1) {
                return elementBean.text
            }
        }
        return ""
    }

    fun isTextEmpty(): Boolean {
        return getText().isBlank()
    }

    private fun getText(): String {
        // The same lookup as getTitle but for type 0, so in isTextEmpty a whitespace-only text
        // counts as empty.
        for (elementBean in mAdapter.data) {
            // 0: text element
            if (elementBean.type == 0) {
                return elementBean.text
            }
        }
        return ""
    }
}
