/*
 * Declares the home screen's MVP contract: a view that shows a HomeContentBean and an unread count
 * string, and an empty presenter.
 */
package com.qualaren.ycl.parent

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.parent.bean.HomeContentBean

interface HomeContract {

    interface View : BaseView {
        fun displayContent(bean: HomeContentBean)
        fun showUnreadNum(num: String)
    }

    interface Presenter : BasePresenter {
    }
}
