/*
 * Binds a homework element into a row with the creator's avatar, name and post time, a more button
 * and a media strip. The avatar shows the default male avatar while loading and on error. The
 * media strip is delegated to HomeworkMediasView, together with the AudioPlayer passed in at
 * construction. getImgMore exposes the more button so the caller can attach its own action.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.util.TimeUtils
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.LessonHomeworkElement
import com.qualaren.ycl.user_api.UserProxy

import java.util.Date

class HomeworkContentViewHolder(view: View, val audioPlayer: AudioPlayer) :
    BaseViewHolder<LessonHomeworkElement.HomeworkElement>(view) {
    private val imgAvatar = view.findViewById<ImageView>(R.id.img_avatar)
    private val txtName = view.findViewById<TextView>(R.id.txt_name)
    private val txtTime = view.findViewById<TextView>(R.id.txt_time)
    private val imgMore = view.findViewById<ImageView>(R.id.img_more)
    private val mediasView = view.findViewById<HomeworkMediasView>(R.id.homework_medias)

    fun getImgMore(): ImageView {
        return imgMore
    }

    override fun onBindViewHolder(t: LessonHomeworkElement.HomeworkElement, position: Int) {
        t.content.let { content ->
            content.metaData.let { metaData ->
                Glide.with(imgAvatar)
                    .load(metaData.avatarRes)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.base_male_avatar)
                            .error(R.drawable.base_male_avatar)
                    )
                    .into(imgAvatar)
                txtName.text = metaData.creator

                // Any exception while turning metaData.time into a Date or formatting it leaves
                // the time blank instead of failing the bind. The pattern yields month/day plus
                // 24-hour time.
                txtTime.text = try {
                    TimeUtils.formatDate(Date(metaData.time), "MM/dd HH:mm")
                } catch (e: Exception) {
                    ""
                }
                // Students never see the more button; every other user gets it. It is set on each
                // bind because holders are recycled.
                if (UserProxy.getUser().isStudent) imgMore.visibility = View.GONE else imgMore.visibility = View.VISIBLE

            }
            // A null media list hides the strip, so a recycled row never shows an earlier row's
            // media.
            content.medias?.let { medias ->
                mediasView.visibility = View.VISIBLE
                mediasView.setMedias(medias, audioPlayer)
            } ?: let {
                mediasView.visibility = View.GONE
            }
        }
    }

}
