/*
 * Pairs the approval list page view, which replaces or appends rows, with a presenter that either
 * refreshes the list or loads more.
 */
package com.qualaren.ycl.teacher.approve

import com.teltalor.reventon.mvp.BaseFragmentView
import com.teltalor.reventon.mvp.BasePresenter
import com.qualaren.ycl.teacher.approve.bean.ApproveResp

interface ApproveListPageContract {
    interface View : BaseFragmentView {
        fun setApproveBean(approveBeen: List<ApproveResp>)
        fun addApproveBean(approveBeen: List<ApproveResp>)
    }

    interface Presenter : BasePresenter {
        fun refreshData()
        fun loadMoreData()
    }
}
