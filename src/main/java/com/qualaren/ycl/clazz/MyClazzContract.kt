/*
 * Pairs the class list screen's view, which displays a mutable list of MyClazzBean, with a
 * presenter exposing refresh.
 */
package com.qualaren.ycl.clazz

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.MyClazzBean

interface MyClazzContract {
    interface View : BaseView {
        fun displayClazz(t: MutableList<MyClazzBean>)
    }

    interface Presenter : BasePresenter {
        fun refresh()
    }
}
