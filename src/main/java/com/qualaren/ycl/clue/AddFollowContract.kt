/*
 * Contract between the add-follow screen and its presenter: the view only shows the type dialog or
 * the success result, while the presenter stores the choices and submits them.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.http.resp.EnumResp
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import java.util.Date

interface AddFollowContract {
    interface View: BaseView {
        fun displayTypeDialog(types: List<EnumResp>)
        fun handleSuccess()
    }
    interface Presenter: BasePresenter {
        fun chooseType()
        fun updateType(type: EnumResp)
        fun updateNextTraceTime(time: Date)
        fun submit(remark: String)
    }
}
