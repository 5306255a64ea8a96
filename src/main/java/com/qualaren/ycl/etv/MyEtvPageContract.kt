/*
 * Contract between the my-etv page fragments and their presenter. The presenter is driven by
 * refresh, load-more, like and open requests. It answers through the view, which either replaces
 * the whole list or appends one more page to it.
 */
package com.qualaren.ycl.etv

import android.content.Context
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.etv_api.bean.EtvBean

interface MyEtvPageContract {

    interface View : BaseView {

        fun setMyEtvBean(etvBean: List<EtvBean>)

        fun addMyEtvBean(etvBean: List<EtvBean>)

    }

    interface Presenter : BasePresenter {

        fun refreshData()

        fun loadMoreData()

        fun switchLike(bean: EtvBean, pos: Int)

        fun openEtvBean(t: EtvBean, context: Context)

    }

}
