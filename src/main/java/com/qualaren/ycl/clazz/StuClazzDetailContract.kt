/*
 * Pairs the presenter and view of the class-detail screen. Beyond the base types, the view only
 * has to accept a finished ClazzBean.
 */
package com.qualaren.ycl.clazz

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.ClazzBean

interface StuClazzDetailContract {
    interface Presenter : BasePresenter
    interface View : BaseView {
        fun displayClazz(clazzBean: ClazzBean)
    }
}
