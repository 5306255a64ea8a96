/*
 * Recycler adapter for student performance rows. It hands one AudioPlayer to all its view holders
 * and gives each holder the current edit callback on every bind. setEditClickAction only replaces
 * the stored callback, so rows already bound keep the old one until they are bound again.
 */
package com.qualaren.ycl.clazz.lesson.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltalor.reventon.record.AudioPlayer
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.PerformanceBean
import com.qualaren.ycl.moment.view.OnMediaClickListener

class PerformanceAdapter(private val audioPlayer: AudioPlayer) : BaseRecyclerAdapter<PerformanceBean, PerformanceViewHolder>() {

    private var mEditAction: ((position: Int) -> Unit)? = null
    private var mMediaClickListener: OnMediaClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerformanceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.clazz_item_stu_performance, parent, false)
        // The same player instance is shared by every holder this adapter creates.
        return PerformanceViewHolder(itemView,audioPlayer)
    }

    override fun onBindViewHolder(holder: PerformanceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // This runs on every bind, so a null action is also passed on and replaces any earlier
        // callback in a reused holder.
        holder.setEditAction(mEditAction)
    }

    fun setEditClickAction(clickAction: ((position: Int) -> Unit)?) {
        mEditAction = clickAction

    }


}
