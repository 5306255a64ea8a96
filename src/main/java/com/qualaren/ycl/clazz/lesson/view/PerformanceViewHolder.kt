/*
 * Binds one student's performance record into a list row, and the upload flag picks the layout. An
 * uploaded record shows its finish time, its text and medias, and an edit row. A record that was
 * not uploaded shows only the absence label. The audioPlayer given to the constructor is passed to
 * the media view so voice items can play. The edit callback is stored by setEditAction and is only
 * read when the edit row is clicked.
 */
package com.qualaren.ycl.clazz.lesson.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.HomeworkMedias
import com.qualaren.ycl.clazz_api.bean.MediaData
import com.qualaren.ycl.clazz_api.bean.PerformanceBean
import com.qualaren.ycl.moment.view.HomeworkMediasView

class PerformanceViewHolder(view: View, val audioPlayer: AudioPlayer) : BaseViewHolder<PerformanceBean>(view) {

    private val imgAvatar: ImageView
    private val txtName: TextView
    private val mTxtTime: TextView
    private val mTxtAbsence: TextView
    private val mMediaView: HomeworkMediasView
    /**
     * Null until setEditAction is called. While it is null, clicks on the edit row do nothing.
     */
    private var mEditAction: ((position: Int) -> Unit)? = null
    private val mLinearEdit: LinearLayout

    init {
        imgAvatar = view.findViewById(R.id.img_stu_avatar)
        txtName = view.findViewById(R.id.txt_stu_name)
        mTxtTime = view.findViewById(R.id.txt_stu_time)
        mTxtAbsence = view.findViewById(R.id.txt_absence)
        mMediaView = view.findViewById(R.id.media_performance)
        mLinearEdit = view.findViewById(R.id.linear_performance_edit)
    }

    override fun onBindViewHolder(t: PerformanceBean, position: Int) {
        imgAvatar.setImageResource(R.drawable.base_icon_student_male)
        txtName.text = t.stuName

        if (t.isUploaded) {
            mTxtTime.toShow()
            mTxtTime.text = t.finishTime
            mTxtAbsence.hideG()
            mMediaView.toShow()
            mLinearEdit.toShow()
            // The lambda reads mEditAction when the click happens, not when the row is bound. So
            // setEditAction still takes effect if it is called after binding. The position passed
            // is the one captured at this bind.
            mLinearEdit.setOnClickListener { mEditAction?.invoke(position) }
            // A new container is built on every bind, so a recycled row never keeps medias from
            // the previous student.
            val homeworkMedias = HomeworkMedias()
            homeworkMedias.text = t.text
            t.medias?.forEach {
                // Image, video and PDF share one list, and voice items go to a separate list. An
                // item that matches none of the four flags is dropped. The checks run in order, so
                // an item flagged as both image and voice lands only in the first list.
                if (it.isImage || it.isVideo || it.isPdf) {
                    val mediaData = MediaData(it, -1L, true)
                    // Download right is granted to video items only. Images and PDFs in the same
                    // list get false.
                    mediaData.hasDownloadRight = it.isVideo
                    homeworkMedias.imgVideoPdfs.add(mediaData)
                } else if (it.isVoice) {
                    homeworkMedias.voices.add(MediaData(it, -1L, true))
                }
            }
            mMediaView.setMedias(homeworkMedias, audioPlayer)
        } else {
            // The edit row's click listener from an earlier bind stays attached, but the row is
            // hidden so it cannot be clicked.
            mTxtTime.hideG()
            mTxtAbsence.toShow()
            mMediaView.hideG()
            mLinearEdit.hideG()
        }

    }

    fun setEditAction(editAction: ((position: Int) -> Unit)?) {
        this.mEditAction = editAction
    }
}
