/*
 * Recycler adapter that inflates one signup row per CheckBean. It leaves filling the row to the
 * base adapter and CheckViewHolder, and only adds a click on each row's more icon that reports the
 * row position to an optional listener.
 */
package com.qualaren.ycl.clazz.lesson.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.CheckBean

class CheckAdapter : BaseRecyclerAdapter<CheckBean, CheckViewHolder>() {
    interface OnOperateListener {
        fun onOperate(position: Int)
    }

    /**
     * While this is null, taps on imgMore do nothing.
     */
    var mOnOperateListener: OnOperateListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.clazz_item_signup, parent, false)
        return CheckViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        // The base adapter's binding runs first, then the click listener is attached to the same
        // holder.
        super.onBindViewHolder(holder, position)
        holder.imgMore.setOnClickListener {
            mOnOperateListener?.onOperate(position)
        }
    }
}
