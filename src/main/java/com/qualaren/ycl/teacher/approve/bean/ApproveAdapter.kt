/*
 * Shows ApproveResp items as list rows. Each row inflates approve_item_approve and is bound by
 * ApproveViewHolder, and every view type gets the same layout because viewType is ignored.
 */
package com.qualaren.ycl.teacher.approve.bean

import android.view.ViewGroup

import com.teltalor.reventon.ui.view.recycler.BaseRecyclerAdapter
import com.qualaren.ycl.teacher.approve.R
import com.qualaren.ycl.teacher.approve.view.ApproveViewHolder

class ApproveAdapter : BaseRecyclerAdapter<ApproveResp, ApproveViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproveViewHolder {
        return ApproveViewHolder(inflateView(R.layout.approve_item_approve, parent))
    }

}
