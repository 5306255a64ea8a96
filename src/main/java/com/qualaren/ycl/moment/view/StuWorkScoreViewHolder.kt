/*
 * Binds one row in a recycler list that shows a student's homework with its scores.
 * onBindViewHolder splits the element into the student's submission and the list of teacher
 * scores. Four show methods then each set the visibility and content of their own group of child
 * views. Child views are looked up once at construction and reused on every bind, so each branch
 * sets both toShow and hideG on the views it controls. Click lambdas read the listener fields at
 * tap time, so a listener set through a setter after binding still takes effect.
 */
package com.qualaren.ycl.moment.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.teltalor.reventon.ext.hideG
import com.teltalor.reventon.ext.toShow
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.clazz_api.bean.HomeworkElementBean
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.LessonHomeworkElement
import com.qualaren.ycl.user_api.UserProxy
import java.util.Date

/**
 * audioPlayer is handed to the student's media view and to every teacher score media view, so all
 * playback in the row goes through this one player.
 */
class StuWorkScoreViewHolder(view: View, val audioPlayer: AudioPlayer) :
    BaseViewHolder<LessonHomeworkElement.StuWorkScoreElement>
        (view) {
    private var mMediaClickListener: OnMediaClickListener? = null
    private var mScoreClickListener: OnRequestScoreListener? = null
    private var mStuMoreClickListener: OnStuMoreClickListener? = null
    /**
     * These two are internal rather than private, so code in the same module can assign them
     * directly as well as through the setters.
     */
    internal var mTeacherScoreMoreClickListener: OnTeacherScoreMoreClickListener? = null
    internal var mPhoneRemindClickListener: OnPhoneRemindClickListener? = null


    /**
     * The score area has three exclusive states: mImgWaitScore while unscored, mLinearScoreFen
     * with the number in mTxtScoreFen, or mLinearScoreText.
     */
    private val mImgWaitScore = view.findViewById<ImageView>(R.id.img_wait_score)
    private val mFrameScoreStatus = view.findViewById<FrameLayout>(R.id.frame_score_status)
    private val mLinearScoreText = itemView.findViewById<LinearLayout>(R.id.linear_score_text)
    private val mLinearScoreFen = itemView.findViewById<LinearLayout>(R.id.linear_score_fen)
    private val mTxtScoreFen = view.findViewById<TextView>(R.id.txt_score_fen)

    private val mImgStuAvatar = view.findViewById<ImageView>(R.id.img_stu_avatar)
    private val mTxtStuName = view.findViewById<TextView>(R.id.txt_stu_name)
    private val mTxtStuTime = view.findViewById<TextView>(R.id.txt_stu_time)
    private val mTxtUnFinished = view.findViewById<TextView>(R.id.txt_unfinished)
    private val mImgPhone = view.findViewById<ImageView>(R.id.img_phone)
    private val mStuWorkView = view.findViewById<HomeworkMediasView>(R.id.stuwork_medias)

    private val mLinearPublishAmendScore =
        view.findViewById<LinearLayout>(R.id.linear_publish_amend_score)
    private val mTxtPublishAmendScore = view.findViewById<TextView>(R.id.txt_publish_amend_score)

    private val mLinearTeacherScores = view.findViewById<LinearLayout>(R.id.linear_teacher_scores)

    override fun onBindViewHolder(
        element: LessonHomeworkElement.StuWorkScoreElement,
        position: Int
    ) {
        // Either part of element.content may be null, and each show method accepts null itself.
        val stuWork = element.content.stuHomework
        val teacherScore = element.content.teacherScores
        showStuInfo(stuWork)
        showStuWork(stuWork)
        showPublishAmendScore(stuWork)
        showTeacherScores(teacherScore)
    }

    private fun showStuInfo(stuWork: HomeworkElementBean?) {
        stuWork?.let {
            Glide.with(mImgStuAvatar)
                .load(it.metaData.avatarRes)
                .placeholder(R.drawable.base_icon_student_male)
                .error(R.drawable.base_icon_student_male)
                .into(mImgStuAvatar)
            mTxtStuName.text = it.metaData.studentName ?: ""

            // A finished submission shows the score area and submission time, while an unfinished
            // one shows the unfinished label and, when a phone number exists, the phone button.
            if(it.metaData.isFinished){
                //已完成
                mFrameScoreStatus.toShow()
                if (it.metaData.isScored) {
                    mImgWaitScore.hideG()
                    // A scored work with score 85 shows "85" in mTxtScoreFen, while a score of 0
                    // or below shows mLinearScoreText instead of a number.
                    if(it.metaData.score>0){
                        mLinearScoreFen.toShow()
                        mLinearScoreText.hideG()
                        mTxtScoreFen.text = it.metaData.score.toString()
                    }else{
                        mLinearScoreFen.hideG()
                        mLinearScoreText.toShow()
                    }

                } else {
                    mImgWaitScore.toShow()
                    mLinearScoreText.hideG()
                    mLinearScoreFen.hideG()
                }
                mTxtStuTime.toShow()
                // time is passed to Date as epoch milliseconds, giving text such as 03/07 14:05;
                // any exception leaves the time text empty instead of failing the bind.
                val sTime = try {
                    TimeUtils.formatDate(Date(it.metaData.time), "MM/dd HH:mm")
                } catch (e: Exception) {
                    ""
                }
                mTxtStuTime.text = sTime
                mTxtUnFinished.hideG()
                mImgPhone.hideG()
            }else{
                //未完成
                mImgWaitScore.hideG()
                mFrameScoreStatus.hideG()
                mTxtUnFinished.toShow()
                mTxtStuTime.hideG()
                val s = it.metaData.studentPhone
                // A blank phone means no remind button. The listener captures s, so a tap reports
                // this row's number.
                if (s.isBlank()) {
                    mImgPhone.hideG()
                } else {
                    mImgPhone.toShow()
                    mImgPhone.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(view: View?) {
                            mPhoneRemindClickListener?.onPhoneRemindClick(s)
                        }
                    })
                }
            }
        }
    }

    private fun showStuWork(stuWork: HomeworkElementBean?) {
        // A null submission, a null media list and an empty list all hide the media view; after
        // this check medias is smart-cast to non-null.
        if (stuWork?.medias == null || stuWork.medias.isEmpty()) {
            mStuWorkView.hideG()
            return
        }
        mStuWorkView.toShow()
        val medias = stuWork.medias
        mStuWorkView.setMedias(medias, audioPlayer)
    }


    private fun showPublishAmendScore(stuWork: HomeworkElementBean?) {
        // Only teachers get the score button, and only for finished work; students and missing or
        // unfinished work get it hidden.
        if (UserProxy.user.isTeacher) {
            if (stuWork?.metaData == null || !stuWork.metaData.isFinished) {
                mLinearPublishAmendScore.hideG()
            } else {
                mLinearPublishAmendScore.toShow()
                //是否是修改分数还是录入分数
                if (stuWork.metaData.isScored) {
                    mTxtPublishAmendScore.text = ResUtils.getString(R.string.moment_amend_score)
                } else {
                    mTxtPublishAmendScore.text = ResUtils.getString(R.string.moment_publish_score)
                }
                mLinearPublishAmendScore.setOnClickListener {
                    // The id is checked when tapped, and a null or blank id makes the tap do
                    // nothing.
                    if (!stuWork.metaData.id.isNullOrBlank()) {
                        mScoreClickListener?.onRequestScore(stuWork.metaData.id!!)
                    }
                }
            }
        } else {
            mLinearPublishAmendScore.hideG()
        }

    }

    private fun showTeacherScores(teacherScores: List<HomeworkElementBean>?) {
        // Rows inflated on an earlier bind are removed first; otherwise a recycled holder would
        // pile up teacher score rows across binds.
        mLinearTeacherScores.removeAllViews()
        if (teacherScores == null || teacherScores.isEmpty()) {
            mLinearTeacherScores.hideG()
            return
        }
        mLinearTeacherScores.toShow()

        // Each teacher score gets its own inflated row in list order, with avatar, creator name,
        // score time, a more button for teachers and that score's media.
        teacherScores.forEach {
            val scoreDivider = LayoutInflater.from(mLinearTeacherScores.context)
                .inflate(R.layout.moment_item_homework_divider_teacher_score, mLinearTeacherScores, false)
            mLinearTeacherScores.addView(scoreDivider)

            val imgTeacherAvatar = scoreDivider.findViewById<ImageView>(R.id.img_teacher_avatar)
            Glide.with(imgTeacherAvatar)
                .load(it.metaData.avatarRes)
                .placeholder(R.drawable.base_male_avatar)
                .error(R.drawable.base_male_avatar)
                .into(imgTeacherAvatar)


            val txtTeacherName = scoreDivider.findViewById<TextView>(R.id.txt_teacher_name)
            txtTeacherName.text = it.metaData.creator

            val txtScoreTime = scoreDivider.findViewById<TextView>(R.id.txt_score_time)
            val sTime = try {
                TimeUtils.formatDate(Date(it.metaData.time), "MM/dd HH:mm")
            } catch (e: Exception) {
                ""
            }
            txtScoreTime.text = sTime

            val imgTeacherMore = scoreDivider.findViewById<ImageView>(R.id.img_teacher_more)
            if (UserProxy.user.isTeacher) {
                imgTeacherMore.toShow()
                // The click parameter is ignored and it is the current teacher score, so the more
                // callback receives the HomeworkElementBean of the tapped row.
                imgTeacherMore.setOnClickListener{ _ ->
                    mTeacherScoreMoreClickListener?.onClickMore(it)
                }
            }else{
                imgTeacherMore.hideG()
            }

            val mediasTeacherScore = scoreDivider.findViewById<HomeworkMediasView>(R.id.medias_teacher_score)
            mediasTeacherScore.setMedias(it.medias, audioPlayer)

        }

    }


    fun setOnMediaClickListener(mediaClickListener: OnMediaClickListener?) {
        mMediaClickListener = mediaClickListener
    }

    /**
     * Passing null clears the listener, and the score button tap then does nothing through the
     * safe call.
     */
    fun setOnRequestScoreListener(onRequestScoreListener: OnRequestScoreListener?) {
        mScoreClickListener = onRequestScoreListener
    }

    fun setTeacherScoreMoreClickListener(onTeacherScoreMoreClickListener: OnTeacherScoreMoreClickListener?) {
        mTeacherScoreMoreClickListener = onTeacherScoreMoreClickListener
    }


    fun setStuClickMoreListener(onStuMoreClickListener: OnStuMoreClickListener?) {
        mStuMoreClickListener = onStuMoreClickListener
    }


    fun setPhoneRemindClickListener(onPhoneRemindClickListener: OnPhoneRemindClickListener?) {
        mPhoneRemindClickListener = onPhoneRemindClickListener
    }

}
