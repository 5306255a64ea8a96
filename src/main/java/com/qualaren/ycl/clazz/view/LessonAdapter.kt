/*
 * Tracks a single selected index, mSelectPos, which decides the highlighted row. setData resets it
 * to the first row, and updateSelectLesson moves it and redraws all rows. Each bind also gives
 * only the first row a 16dp left margin.
 */
package com.qualaren.ycl.clazz.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.teltalor.reventon.util.ResUtils
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.LessonBean

/**
 * 课时列表.
 *
 * 其中有一项需要高亮显示.
 *
 */
class LessonAdapter : BaseRecyclerAdapter<LessonBean, LessonViewHolder>() {

    private var mSelectPos: Int = 0

    override fun setData(data: List<LessonBean>?) {
        super.setData(data)
        // The reset runs after the new list is stored, so a fresh list starts with position 0
        // highlighted even if the old selection is past its end.
        mSelectPos = 0
    }

    fun updateSelectLesson(position: Int) {
        mSelectPos = position
        // A full refresh is used because both the previously and the newly selected rows must be
        // rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        return LessonViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.clazz_item_lesson, parent, false))
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        //高亮当前选中的那一项.
        holder.setHighLight(mSelectPos == position)

        //设置第一个item的左边距.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if (position == 0) {
            params.leftMargin = ResUtils.getDimen(R.dimen.reventon_16dp)
        } else {
            // The margin is explicitly zeroed because a recycled view that once sat at position 0
            // would otherwise keep the 16dp margin.
            params.leftMargin = 0
        }
        // Reassigning layoutParams makes the view apply the changed margin.
        holder.itemView.layoutParams = params

    }
}
