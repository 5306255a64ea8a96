/*
 * MVP contract for one page of the class list. refreshData leads to the view replacing its items,
 * and loadMoreData to it appending them. The presenter can read the view's current filters and ask
 * whether the page is in front.
 */
package com.qualaren.ycl.clazz

import android.content.Context

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.qualaren.ycl.clazz_api.IClazzListPicker
import com.qualaren.ycl.clazz_api.bean.ClazzBean

interface ClazzListPageContract {

    interface View: BaseView {

        fun setClazzBeen(clazzBeen: List<ClazzBean>)

        fun addClazzBeen(clazzBeen: List<ClazzBean>)

        fun getFilter(): List<FilterGroup>

        fun isFront(): Boolean

    }

    interface Presenter: BasePresenter {

        fun refreshData()

        fun loadMoreData()

        /**
         * The picker is nullable, so a selection can be made with no picker registered.
         */
        fun selectClazz(clazzBean: ClazzBean, listener: IClazzListPicker?, context: Context)

    }

}
