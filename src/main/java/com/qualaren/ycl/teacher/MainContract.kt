/*
 * MainActivity implements View and renders whatever tab list displayTabs receives. When a
 * ReLoginEvent arrives, it calls Presenter.doReLogin and passes itself as the Context.
 */
package com.qualaren.ycl.teacher

import android.content.Context
import com.teltalor.reventon.mvp.BaseActivityView
import com.teltalor.reventon.mvp.BasePresenter
import com.qualaren.ycl.teacher_api.bean.TabWrap

/**
 * The teacher main screen shows the tabs it is given; the presenter performs re-login.
 */
interface MainContract {
    interface View : BaseActivityView {
        fun displayTabs(t: List<TabWrap>)
    }

    interface Presenter : BasePresenter {
        fun doReLogin(context: Context)
    }
}
