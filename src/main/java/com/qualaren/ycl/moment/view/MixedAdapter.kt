/*
 * Feeds a RecyclerView one flat list of mixed rows: content elements (title, text, image, video,
 * voice, pdf), a banner, comments, empty-comment and empty-teacher-comment placeholders, and a
 * tail row. getItemViewType maps each row's class to a view type, and for elements it also uses
 * the element type. onCreateViewHolder inflates the matching holder, and onBindViewHolder binds it
 * and wires clicks to openElement, removeElement or the reply and teacher-comment listeners. All
 * methods share mDatas. The comment updates add their rows after the last row. One AudioPlayer
 * serves every voice row, and opening an image or video stops it first.
 */
package com.qualaren.ycl.moment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.gallery_api.GalleryProxy
import com.teltalor.reventon.record.AudioPlayer
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.VideoElementBean
import com.qualaren.ycl.clazz_api.bean.VoiceElementBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.BannerMixedBean
import com.qualaren.ycl.moment.bean.CommentEmptyBean
import com.qualaren.ycl.moment.bean.CommentMixedBean
import com.qualaren.ycl.moment.bean.ElementMixedBean
import com.qualaren.ycl.moment.bean.MixedBean
import com.qualaren.ycl.moment.bean.TailHolderBean
import com.qualaren.ycl.moment.bean.TeacherCommentEmptyBean
import java.util.Collections

class MixedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 是否可编辑,默认不可编辑
    var mEditable = false

    private val mDatas: MutableList<MixedBean> = mutableListOf()

    /**
     * One player serves all voice rows. A voice element's status 0 marks it as playing, and its
     * progress holds the position to resume from.
     */
    private val mPlayer = AudioPlayer()

    private var mOnReplyClickListener: OnReplyClickListener? = null

    private var mOnTeacherCommentClickListener: OnTeacherCommentClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BANNER -> {
                BannerViewHolder(inflateView(R.layout.moment_item_banner, parent))
            }
            TYPE_COMMENT_EMPTY -> {
                CommentEmptyViewHolder(inflateView(R.layout.moment_item_comment_empty, parent))
            }
            TYPE_COMMENT -> {
                CommentViewHolder(inflateView(R.layout.moment_item_comment_mixed, parent))
            }
            TYPE_TEACHER_COMMENT_EMPTY -> {
                TeacherCommentEmptyViewHolder(inflateView(R.layout.moment_item_teacher_comment_empty, parent))
            }
            TYPE_TAIL -> {
                TailViewHolder(inflateView(R.layout.moment_item_tail, parent))
            }
            // Content holders get the current editable flag. An unknown view type falls back to a
            // non-editable title holder.
            TYPE_CONTENT_TITLE -> TitleViewHolder(inflateView(R.layout.moment_item_title, parent), mEditable)
            TYPE_CONTENT_TEXT -> TextViewHolder(inflateView(R.layout.moment_item_text, parent), mEditable)
            TYPE_CONTENT_IMAGE -> ImageViewHolder(inflateView(R.layout.moment_item_image, parent), mEditable)
            TYPE_CONTENT_VIDEO -> VideoViewHolder(inflateView(R.layout.moment_item_video, parent), mEditable)
            TYPE_CONTENT_VOICE -> VoiceViewHolder(inflateView(R.layout.moment_item_voice, parent), mEditable)
            TYPE_CONTENT_PDF -> PdfViewHolder(inflateView(R.layout.moment_item_pdf, parent), mEditable)
            else -> TitleViewHolder(inflateView(R.layout.moment_item_title, parent), false)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_CONTENT_TITLE,
            TYPE_CONTENT_TEXT,
            TYPE_CONTENT_IMAGE,
            TYPE_CONTENT_VIDEO,
            TYPE_CONTENT_VOICE,
            TYPE_CONTENT_PDF -> {
                holder as ElementViewHolder
                // The cast is safe because getItemViewType returns these six types only for
                // ElementMixedBean rows.
                val elementBean = (mDatas[position] as ElementMixedBean).element
                holder.onBindViewHolder(elementBean, position)
                // adapterPosition is read at click time rather than bind time, so the value
                // reflects earlier removals.
                holder.itemView.setOnClickListener { openElement(holder.itemView.context, elementBean, holder.adapterPosition) }
                if (mEditable) {
                    holder.onDeleteListener = (object : ElementViewHolder.OnDeleteListener {
                        override fun onDelete(index: Int) {
                            // The index argument is ignored. The holder's current adapterPosition
                            // chooses the row to remove.
                            removeElement(holder.adapterPosition)
                        }
                    })
                }
            }
            TYPE_BANNER -> {
                val bannerViewHolder = holder as BannerViewHolder
                val bannerMixedBean = mDatas[position] as BannerMixedBean
                bannerViewHolder.onBindViewHolder(bannerMixedBean.title, position)
            }
            TYPE_COMMENT -> {
                val commentViewHolder = holder as CommentViewHolder
                val commentBean = (mDatas[position] as CommentMixedBean).comment
                commentViewHolder.onBindViewHolder(commentBean, position)
                // Reply clicks hand the listener this row's comment.
                commentViewHolder.txtReplyAction.setOnClickListener { mOnReplyClickListener?.onReplyClick(commentBean) }
            }
            TYPE_COMMENT_EMPTY -> {
                val commentEmptyViewHolder = holder as CommentEmptyViewHolder
                commentEmptyViewHolder.onBindViewHolder(mDatas[position] as CommentEmptyBean, position)
                // The empty-comment row passes null, so no comment is targeted.
                commentEmptyViewHolder.txtToComment.setOnClickListener { mOnReplyClickListener?.onReplyClick(null) }
            }
            TYPE_TEACHER_COMMENT_EMPTY -> {
                val teacherCommentEmptyViewHolder = holder as TeacherCommentEmptyViewHolder
                teacherCommentEmptyViewHolder.onBindViewHolder(mDatas[position] as TeacherCommentEmptyBean, position)
                teacherCommentEmptyViewHolder.linearToScore.setOnClickListener {
                    mOnTeacherCommentClickListener?.onTeacherCommentEmptyClick()
                }
            }
            else -> {

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val mixedBean = mDatas[position]) {
            is ElementMixedBean -> {
                // Element types are shifted by one into view types. For example, element type 2,
                // which openElement treats as an image, becomes view type 3 (IMAGE), and type 4
                // (voice) becomes 5. Type 1 stays title, and type 0 or any other unlisted type
                // becomes TEXT (2).
                when (mixedBean.element.type) {
                    TYPE_CONTENT_TITLE -> TYPE_CONTENT_TITLE
                    TYPE_CONTENT_TEXT -> TYPE_CONTENT_IMAGE
                    TYPE_CONTENT_IMAGE -> TYPE_CONTENT_VIDEO
                    TYPE_CONTENT_VIDEO -> TYPE_CONTENT_VOICE
                    TYPE_CONTENT_VOICE -> TYPE_CONTENT_PDF
                    else -> TYPE_CONTENT_TEXT
                }
            }
            is BannerMixedBean -> {
                TYPE_BANNER
            }
            is CommentMixedBean -> {
                TYPE_COMMENT
            }
            is CommentEmptyBean -> {
                TYPE_COMMENT_EMPTY
            }
            is TeacherCommentEmptyBean -> {
                TYPE_TEACHER_COMMENT_EMPTY
            }
            is TailHolderBean -> {
                TYPE_TAIL
            }
        }
    }

    private fun inflateView(layoutId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    /**
     * Replaces the backing list without sending any change notification.
     */
    fun setDatas(datas: List<MixedBean>) {
        mDatas.clear()
        mDatas.addAll(datas)
    }

    /**
     * 更新评论模块
     * 两种情况：1.当前列表中已没有评论，移除无评论模块，添加评论列表
     * 2.当前列表中已有评论，删除它们，添加评论列表
     */
    fun updateComments(comments: List<CommentMixedBean>) {
        // An empty list leaves the adapter unchanged.
        if (comments.isNotEmpty()) {
            val commentEmptyBean = mDatas.firstOrNull {
                it is CommentEmptyBean
            }
            if (commentEmptyBean != null) {
                val index = mDatas.indexOf(commentEmptyBean)
                mDatas.removeAt(index)
                mDatas.addAll(comments)
                mDatas.add(TailHolderBean())
                notifyItemRemoved(index)
                // Example: the placeholder is at index 4 in 5 rows, so removal leaves 4. Adding 3
                // comments plus a tail gives 8 rows, and insertion is reported at 8-3-1=4 with
                // count 4.
                notifyItemRangeInserted(mDatas.size - comments.size - 1, comments.size + 1)
            } else {
                val start = mDatas.indexOfFirst {
                    it is CommentMixedBean
                }
                val count = mDatas.count {
                    it is CommentMixedBean
                }
                mDatas.removeAll {
                    it is CommentMixedBean || it is TailHolderBean
                }
                // The count+1 also covers the tail row, which removeAll drops with the comments.
                // Example: [el, el, c, c, tail] gives start 2, so the removed range is (2, 3).
                notifyItemRangeRemoved(start, count + 1)

                mDatas.addAll(comments)
                mDatas.add(TailHolderBean())
                // New comments and a fresh tail are reported from the old first-comment index.
                // This matches their positions only when the comment block was the last part of
                // the list.
                notifyItemRangeInserted(start, comments.size + 1)
            }
        }
    }

    /**
     * 在末尾追加评论
     */
    fun appendComments(comments: List<CommentMixedBean>) {
        if (comments.isNotEmpty()) {
            // 移除末尾的占位项
            val lastPosition = mDatas.size - 1
            // last() throws on an empty list, so the list must hold at least one row here.
            val lastBean = mDatas.last()
            if (lastBean is TailHolderBean) {
                mDatas.removeAt(lastPosition)
                notifyItemRemoved(lastPosition)
            }
            mDatas.addAll(comments)
            mDatas.add(TailHolderBean())

            // Example: 6 rows with the tail at 5 become 5 rows. Adding 2 comments plus a tail
            // gives 8, so insertion is reported at 5 with count 3.
            notifyItemRangeInserted(mDatas.size - comments.size - 1, comments.size + 1)
        }
    }

    fun appendDatas(datas: List<MixedBean>) {
        if (datas.isNotEmpty()) {
            val start = mDatas.size
            mDatas.addAll(datas)
            notifyItemRangeInserted(start, datas.size)
        }
    }

    /**
     * 打开资源
     */
    private fun openElement(context: Context, elementBean: ElementBean, position: Int) {
        // Element types here are 2 image, 3 video and 4 voice. Other types do nothing on click.
        when (elementBean.type) {
            2 -> {
                stopAudioPlayer()
                // 预览图片
                GalleryProxy.instance.previewImage(Collections.singletonList(getElementUrl(elementBean)), context = context)
            }
            3 -> {
                stopAudioPlayer()
                // 打开视频
                val videoElementBean = elementBean as VideoElementBean
                var mediaId: String? = videoElementBean.mediaId
                // A blank mediaId falls back to the element's url.
                if (mediaId.isNullOrBlank()) {
                    mediaId = videoElementBean.url
                }
                Floo.toVideoPlay(context, videoElementBean.path, mediaId)
            }
            4 -> {
                // 播放音频
                if (elementBean is VoiceElementBean) {
                    // A status other than 0 means not playing, so the click starts playback from
                    // the stored progress. A click on a playing row stops it.
                    if (elementBean.status != 0) {
                        // 暂停播放，重新开始播放
                        stopAudioPlayer()

                        elementBean.status = 0
                        mPlayer.play(getElementUrl(elementBean), elementBean.progress, object : AudioPlayer.OnPlayingListener {
                            override fun onTimeChange(positionMills: Int, time: Int, duration: Int) {
                                // Progress is kept on the bean so the row can redraw it and a
                                // later play resumes there. position is the one captured at click
                                // time.
                                elementBean.progress = time
                                notifyItemChanged(position)
                            }

                            override fun onStop() {
                                elementBean.progress = 0
                                // When playback ends, the row resets to the start and is marked
                                // not playing.
                                elementBean.status = 1
                                notifyItemChanged(position)
                            }
                        })
                    } else {
                        // 停止播放
                        stopAudioPlayer()
                    }
                }
            }
        }
    }

    fun stopAudioPlayer() {
        if (mPlayer.isPlaying) {
            mPlayer.stop()
        }
    }

    private fun getElementUrl(elementBean: ElementBean): String {
        // The url is preferred, and the local path is used only when the url is empty.
        return if (elementBean.url.isEmpty()) {
            elementBean.path
        } else {
            elementBean.url
        }
    }


    fun getItemAt(position: Int): MixedBean {
        return mDatas[position]
    }

    fun setOnReplyClickListener(onReplyClickListener: OnReplyClickListener) {
        mOnReplyClickListener = onReplyClickListener
    }

    fun setOnTeacherCommentClickListener(listener: OnTeacherCommentClickListener) {
        mOnTeacherCommentClickListener = listener
    }

    fun clearAll() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun getData(): List<MixedBean> {
        // Returns the live backing list itself, so changes made through a cast show up in the
        // adapter without notification.
        return mDatas
    }

    /**
     * 获取包含title的编辑数据项
     */
    fun getEditDatasWithTitle(title: String): MutableList<MixedBean> {
        // The title goes in at index 0 after insertTextIfNull. Example: [image] becomes [text,
        // image] and then [title, text, image].
        val editDatas = getEditDatas()
        val titleElement = ElementBean(1)
        titleElement.text = title
        editDatas.add(0, ElementMixedBean(titleElement))
        return editDatas
    }

    /**
     * 获取编辑数据项
     */
    fun getEditDatas(): MutableList<MixedBean> {
        val editDatas = mutableListOf<MixedBean>()
        if (mDatas.isNotEmpty()) {
            // Only element rows are kept. Each is wrapped anew around element.clone(), and banner,
            // comment and tail rows are dropped.
            mDatas.filterIsInstance<ElementMixedBean>().forEach {
                editDatas.add(ElementMixedBean(it.element.clone()))
            }
        }
        insertTextIfNull(editDatas)
        return editDatas
    }

    /**
     * 防止没有text
     */
    private fun insertTextIfNull(datas: MutableList<MixedBean>) {
        val textBean = datas.filterIsInstance<ElementMixedBean>().firstOrNull {
            it.element.type == 0
        }
        if (textBean == null) {
            // If there is no type-0 element, an empty text element is put first so the edit list
            // always has a text item.
            datas.add(0, ElementMixedBean(ElementBean(0)))
        }
    }


    /**
     * 移除素材项
     */
    private fun removeElement(position: Int) {
        val needDeleteBean = (mDatas[position] as ElementMixedBean).element
        if (needDeleteBean.type == 4) {
            // 语音需要判断是否在播放，如果在播放，则要先停止
            if ((needDeleteBean as VoiceElementBean).status == 0) {
                stopAudioPlayer()
            }
        }
        // 移除需要删除的数据项
        mDatas.removeAt(position)
        notifyItemRemoved(position)

        // 刷新删除项之后的所有数据项
        notifyItemRangeChanged(position, mDatas.size - position)
    }

    companion object {
        /**
         * These values double as the element types compared in getItemViewType, and as the view
         * types it returns.
         */
        private const val TYPE_CONTENT_TITLE = 1
        private const val TYPE_CONTENT_TEXT = 2
        private const val TYPE_CONTENT_IMAGE = 3
        private const val TYPE_CONTENT_VIDEO = 4
        private const val TYPE_CONTENT_VOICE = 5
        private const val TYPE_CONTENT_PDF = 6
        private const val TYPE_BANNER = 7
        private const val TYPE_COMMENT = 8
        private const val TYPE_COMMENT_EMPTY = 9
        private const val TYPE_TEACHER_COMMENT_EMPTY = 10
        private const val TYPE_TAIL = 11
    }
}
