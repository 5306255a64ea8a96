/*
 * Defines the MVP pair for the video page. The presenter handles like, refresh and paging
 * requests; the view receives full lists, appended pages and like toggles by position.
 */
package com.qualaren.ycl.etv

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.etv_api.bean.EtvBean

class EtvPageContract {
    interface View : BaseView {
        fun displayEtv(beans: MutableList<EtvBean>)
        fun appendEtv(beans: MutableList<EtvBean>)
        fun displaySwitchLike(pos: Int)
    }

    interface Presenter : BasePresenter {
        /**
         * 切换喜欢状态
         */
        fun switchLike(liked: EtvBean, pos: Int)

        /**
         * 刷新数据
         */
        fun refreshData()

        /**
         * 加载更多
         */
        fun loadMore()
    }
}
