/*
 * Inflates check rows and binds them through the base adapter. After that, it wires each row's
 * more icon to an optional listener that receives the row position.
 */
package com.qualaren.ycl.clazz.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.CheckBean

class CheckAdapter : BaseRecyclerAdapter<CheckBean, CheckViewHolder>() {

    /**
     * Optional. When it is null, taps on the more icon are ignored.
     */
    var mOnOperateListener: OnOperateListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.clazz_item_check, parent, false)
        return CheckViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The listener is looked up at click time, but the position is captured at this bind.
        holder.imgMore.setOnClickListener { mOnOperateListener?.onOperate(position) }
    }


    interface OnOperateListener {
        fun onOperate(position: Int)
    }
}
