/*
 * Pairs a view and a presenter for the class detail screen. The presenter pushes data with
 * displayClazz and then displayPage, and the view pulls the cached bean back through getClazzBean.
 */
package com.qualaren.ycl.clazz

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.ClazzBean

interface ClazzDetailContract {

    interface View : BaseView {

        /**
         * 显示班级信息
         */
        fun displayClazz(clazzBean: ClazzBean)

        /**
         * 显示tab页面
         */
        fun displayPage()
    }

    interface Presenter : BasePresenter {

        /**
         * 刷新数据
         */
        fun refresh()

        /**
         * 供给班级详情
         */
        fun getClazzBean(): ClazzBean?
    }

}
