/*
 * Pairs the add-follow screen with its presenter: the presenter sends type options and submit
 * success to the View, while the View reports the chosen type and the remark.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.http.resp.EnumResp
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView

interface AddFollowContract {

    interface View : BaseView {
        fun displayTypeDialog(types: List<EnumResp>)
        fun handleSuccess()

    }

    interface Presenter : BasePresenter {
        fun updateType(type: EnumResp)
        fun chooseType()
        fun submit(remark: String)
    }
}
