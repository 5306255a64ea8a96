/*
 * Defines the two sides of the moment list. The view receives a full list or an appended page, and
 * the presenter reloads from the start or fetches the next page.
 */
package com.qualaren.ycl.moment

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clazz_api.bean.MomentBean

interface MomentListContract {
    interface View: BaseView{
        fun displayMoments(moments: List<MomentBean>)
        fun appendMoments(moments: List<MomentBean>)

    }
    interface Presenter: BasePresenter{

        fun refreshData()
        fun loadMore()
    }
}
