/*
 * Binds one student's submitted work and its grading state into a reusable list item.
 * onBindViewHolder fills the avatar, name, title, submission time and media. It then picks the
 * scored or unscored layout and, for teachers, shows a row asking to score or rescore. Both media
 * lists go through showMedias, which rebuilds the recycler's layout manager, decorations and
 * adapter on every bind. Media taps and score requests go to listeners stored by the two setters.
 * These are read only when a tap happens, so they can be set before or after binding.
 */
package com.qualaren.ycl.moment.view

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teltalor.base.http.resp.MultipleDataResp
import com.teltalor.reventon.ui.view.recycler.BaseViewHolder
import com.teltalor.reventon.ui.view.recycler.GridSpacingItemDecoration
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.moment.R
import com.qualaren.ycl.moment.bean.LessonHomeworkElement

/**
 * Views are looked up once when the holder is built, so each bind only reassigns content.
 */
class SubworkScoreViewHolder(view: View) : BaseViewHolder<LessonHomeworkElement.SubworkScoreElement>(view) {

    private val imgAvatar: ImageView = view.findViewById(R.id.img_avatar)
    private val txtName: TextView = view.findViewById(R.id.txt_name)
    private val txtTitle: TextView = view.findViewById(R.id.txt_homework_title)
    private val recyclerHomework: RecyclerView = view.findViewById(R.id.recycler_homework_content)
    private val txtTime: TextView = view.findViewById(R.id.txt_time)
    private val txtStatus: TextView = view.findViewById(R.id.txt_score_status)

    private val linear2Score: LinearLayout = view.findViewById(R.id.linear_to_score)
    private val txt2Score: TextView = view.findViewById(R.id.txt_to_score)

    private val linearScore: LinearLayout = view.findViewById(R.id.linear_stu_score)
    private val txtScoreTitle: TextView = view.findViewById(R.id.txt_score_text)
    private val recyclerScore: RecyclerView = view.findViewById(R.id.recycler_score_content)
    
    // 媒体点击监听
    private var mMediaClickListener: OnMediaClickListener? = null

    // 点击申请评分
    private var mScoreClickListener: OnRequestScoreListener? = null

    override fun onBindViewHolder(element: LessonHomeworkElement.SubworkScoreElement, position: Int) {
        val content = element.content
        // 学生头像
        Glide.with(imgAvatar)
            .load(content.stuAvatar)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.base_male_avatar)
                    .error(R.drawable.base_male_avatar)
            )
            .into(imgAvatar)

        // 学生姓名
        txtName.text = content.stuName

        // 作业标题
        txtTitle.text = content.title

        // 图文
        val medias = content.medias
        // Submitted media shares showMedias with the teacher's scoring media below, so both lists
        // use the same one-item or grid layout.
        showMedias(medias, recyclerHomework)

        // 提交时间
        txtTime.text = content.finishTime

        // 状态
        txtStatus.visibility = View.VISIBLE
        // The scored branch hides the score-request row and shows the teacher's score section,
        // while the unscored branch hides the score section.
        if (content.isScored) {
            // 已批改
            txtStatus.setBackgroundResource(R.mipmap.moment_scored_bg)
            txtStatus.text = ResUtils.getString(R.string.moment_scored)
            // The indicator goes in the top slot of the relative compound drawables (start, top,
            // end, bottom), so it sits above the status label.
            txtStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.moment_scored_indicator, 0, 0)

            // This row is hidden here, but the teacher check below may show it again with
            // update-score text.
            linear2Score.visibility = View.GONE
            // 学生成绩
            linearScore.visibility = View.VISIBLE
            // 如果有标题
            if (!content.scoreTitle.isNullOrBlank()) {
                txtScoreTitle.visibility = View.VISIBLE
                // The trailing space separates the label from the title, and the label's length
                // bounds the colored span. For example, a 4-character label plus the space gives
                // length 5, so characters 0 to 4 are colored and the title, starting at index 5,
                // keeps the default color.
                val leadingText = ResUtils.getString(R.string.moment_teacher_comment_leading) + " "
                val scoreText = leadingText + content.scoreTitle
                val spanScoreText = SpannableString(scoreText)
                // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the range does not
                // pick up the color.
                spanScoreText.setSpan(
                    ForegroundColorSpan(ResUtils.getColor(R.color.reventon_f5bd4e)), 0,
                    leadingText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                txtScoreTitle.text = spanScoreText
            } else {
                txtScoreTitle.visibility = View.GONE
            }

            // 图文
            showMedias(content.scoreMedias, recyclerScore)
        } else {
            // 没有批改
            txtStatus.setBackgroundResource(R.mipmap.moment_to_score_bg)
            txtStatus.text = ResUtils.getString(R.string.moment_not_score)
            txtStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.moment_to_score_indicator, 0, 0)

            linearScore.visibility = View.GONE
        }

        // 如果当前登录的是老师
        if (content.isTeacher) {
            linear2Score.visibility = View.VISIBLE
            txt2Score.text = ResUtils.getString(if (content.isScored) R.string.moment_to_update_score else R.string.moment_to_score)

            // This replaces any listener from an earlier bind, so the id sent is always the id of
            // the content bound now.
            linear2Score.setOnClickListener {
                // The listener field is read at click time, and a null listener makes the tap do
                // nothing.
                mScoreClickListener?.onRequestScore(content.id)
            }
        }

    }

    /**
     * A null or empty list clears the recycler and hides it. A single item gets a vertical linear
     * layout with no spacing decoration. Two or more get a 3-column grid with spacing; for
     * example, 5 medias fill one row of 3 and one row of 2.
     */
    private fun showMedias(medias: List<MultipleDataResp>?, recycler: RecyclerView) {
        if (medias.isNullOrEmpty()) {
            recycler.removeAllViews()
            recycler.visibility = View.GONE
        } else {
            recycler.visibility = View.VISIBLE
            if (medias.size == 1) {

                recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                // 移除ItemDecorator
                for (index in 0 until  recycler.itemDecorationCount) {
                    recycler.removeItemDecorationAt(index)
                }

            } else {
                recycler.layoutManager = GridLayoutManager(itemView.context, 3)

                // 移除ItemDecorator
                for (index in 0 until  recycler.itemDecorationCount) {
                    recycler.removeItemDecorationAt(index)
                }
                // 网格间距
                val space = ResUtils.getDimen(R.dimen.reventon_4dp)
                recycler.addItemDecoration(
                    GridSpacingItemDecoration(3, space, false))
            }

            // Each bind gets a fresh adapter, so a recycled holder drops its old items.
            val recyclerAdapter = MediasAdapter()
            recycler.adapter = recyclerAdapter
            // The int passed to the item click indexes the same medias list given to setData, so
            // positions line up.
            recyclerAdapter.setOnItemClickListener {
                mMediaClickListener?.onMediaClick(medias[it])
            }
            recyclerAdapter.setData(medias)
            recyclerAdapter.notifyDataSetChanged()
        }

    }


    /**
     * 设置媒体点击监听
     */
    fun setOnMediaClickListener(mediaClickListener: OnMediaClickListener?) {
        // The listener is stored and read on each media tap, so null turns media taps off.
        this.mMediaClickListener = mediaClickListener
    }

    /**
     * 设置评分点击监听
     */
    fun setOnRequestScoreListener(onRequestScoreListener: OnRequestScoreListener?) {
        // The listener is stored for the teacher's score row and read only when that row is
        // tapped.
        this.mScoreClickListener = onRequestScoreListener
    }

}
