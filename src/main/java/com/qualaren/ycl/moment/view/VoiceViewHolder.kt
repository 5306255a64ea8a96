/*
 * Renders a voice element's progress text, length text, seek bar and play-state icon from a
 * VoiceElementBean, with a delete button only in editable mode. Any other ElementBean leaves the
 * row's views as they were.
 */
package com.qualaren.ycl.moment.view

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.VoiceElementBean
import com.qualaren.ycl.moment.R

class VoiceViewHolder(itemView: View, editable: Boolean) : ElementViewHolder(itemView, editable) {
    //后缀描述
    private val txtNow = itemView.findViewById<TextView>(R.id.txt_now)
    private val imgDelete = itemView.findViewById<ImageView>(R.id.img_delete)

    //前缀描述
    private val txtLength = itemView.findViewById<TextView>(R.id.txt_length)
    private val progress = itemView.findViewById<SeekBar>(R.id.progress)
    private val imgPlay = itemView.findViewById<ImageView>(R.id.img_play)
    override fun onBindViewHolder(t: ElementBean, position: Int) {
        if (t is VoiceElementBean) {
            if (editable) {
                imgDelete.visibility = View.VISIBLE
                imgDelete.setOnClickListener {
                    // Sends the position captured at bind time to the delete listener, if one is
                    // set.
                    onDeleteListener?.onDelete(position)
                }
            } else {
                imgDelete.visibility = View.GONE
            }
            //后缀描述
            txtNow.text = t.progressDesc
            //前缀描述
            txtLength.text = t.durationDesc

            // The bar's range and position come straight from the bean, so the bean's duration and
            // progress must be in the same unit.
            progress.max = t.duration
            progress.progress = t.progress
            progress.setOnTouchListener { _, _ ->
                //无法点击但是样式为可点击
                true
            }
            // Any non-zero status shows the moment_play drawable, and only status 0 shows
            // moment_pause.
            if (t.status != 0) {
                imgPlay.setImageResource(R.drawable.moment_play)
            } else {
                imgPlay.setImageResource(R.drawable.moment_pause)
            }
        }
    }
}
