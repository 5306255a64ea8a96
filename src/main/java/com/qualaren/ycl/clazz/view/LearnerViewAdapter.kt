/*
 * Binds learner rows and forwards taps on each row's switch-class and quit-class links to two
 * optional callbacks set by the host, passing the row position. When a callback is unset, the tap
 * does nothing. LearnerViewHolder decides whether the links are visible.
 */
package com.qualaren.ycl.clazz.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.clazz.R
import com.qualaren.ycl.clazz_api.bean.LeanerBean

class LearnerViewAdapter : BaseRecyclerAdapter<LeanerBean, LearnerViewHolder>() {

    private var mOnSwitchClazzListener: ((position: Int) -> Unit)? = null

    private var mOnQuitClazzListener: ((position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnerViewHolder =
            LearnerViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.clazz_item_learner, parent, false))

    /**
     * Passing null removes the callback, so later taps are ignored.
     */
    fun setSwitchClazzListener(listener: ((position: Int) -> Unit)?) {
        mOnSwitchClazzListener = listener
    }

    fun setQuitClazzListener(listener: ((position: Int) -> Unit)?) {
        mOnQuitClazzListener = listener
    }

    override fun onBindViewHolder(holder: LearnerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.txtClazzSwitch.setOnClickListener {
            // The lambda captures the position given at this bind, so the callback receives the
            // index as of the row's last bind.
            mOnSwitchClazzListener?.invoke(position)
        }

        holder.txtClazzQuit.setOnClickListener {
            mOnQuitClazzListener?.invoke(position)
        }
    }
}
