/*
 * MVP contract: the view displays a list of tabs, and the presenter performs re-login with a given
 * Context.
 */
package com.qualaren.ycl.parent

import android.content.Context
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.teacher_api.bean.TabWrap

interface MainContract {
    interface View : BaseView {
        fun displayTabs(t: List<TabWrap>)
    }

    interface Presenter : BasePresenter{
        fun doReLogin(context: Context)
    }
}
