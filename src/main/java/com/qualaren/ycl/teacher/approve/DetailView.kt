/*
 * Callbacks DetailPresenter uses to push the approval detail, its steps, the applicant record and
 * operation success to the screen.
 */
package com.qualaren.ycl.teacher.approve

import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.teacher.approve.bean.ApproveDetailBean
import com.qualaren.ycl.teacher.approve.http.LeanerResp

interface DetailView : BaseView {
    /**
     * Called once the applicant's student record has loaded.
     */
    fun showLeanerInfo(info : LeanerResp)
    fun showDetail(detail: ApproveDetailBean)
    fun showList(list: List<ApproveDetailBean.ApproveBean>)
    /**
     * Called only when the operation result reports success.
     */
    fun optSuccess()
}
