/*
 * MVP contract for the class list screen, where the presenter fetches filter groups and takes the
 * user's selection back. The view shows class tabs, a filter dialog and the chosen filters.
 */
package com.qualaren.ycl.clazz

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.qualaren.ycl.clazz.bean.ClazzTabBean

interface ClazzListContract {

    interface View: BaseView {

        fun displayClazzTab(tabBeen: List<ClazzTabBean>)

        fun showFilterDialog(groups: List<FilterGroup>)

        fun showFilters(filters: List<FilterGroup>)

    }

    interface Presenter: BasePresenter {

        fun fetchFilters()

        fun updateSelectedFilters(filter: List<FilterGroup>)

    }

}
