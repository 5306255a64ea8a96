/*
 * Inflates etv_item rows for EtvBean items and forwards taps on a row's like count to one optional
 * listener, along with the bean and its position. Each bind first calls the superclass bind and
 * then attaches a new click handler to the holder's public txtLiked view. A listener set through
 * setOnLikeClickListener replaces any earlier one.
 */
package com.qualaren.ycl.etv.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.etv.R
import com.qualaren.ycl.etv_api.bean.EtvBean

class EtvAdapter : BaseRecyclerAdapter<EtvBean, EtvViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EtvViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.etv_item, parent, false)
        return EtvViewHolder(view)
    }

    private var mOnLikeClickListener: OnLikeClickListener? = null

    override fun onBindViewHolder(holder: EtvViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // A new handler is attached on every bind, so it carries the position from the most recent
        // bind and reads data at that index when tapped.
        holder.txtLiked.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Until setOnLikeClickListener is called, taps on the like count do nothing.
                if (null != mOnLikeClickListener) {
                    mOnLikeClickListener!!.onLikeClick(data[position], position)
                }
            }
        })
    }

    fun setOnLikeClickListener(listener: OnLikeClickListener) {
        mOnLikeClickListener = listener
    }

    interface OnLikeClickListener {
        fun onLikeClick(t: EtvBean, pos: Int)
    }
}
