/*
 * Declares the contract for a leaner list screen. The presenter side loads detail and class filter
 * options, applies filter selections, refreshes, pages and takes category and class ids. The view
 * side receives result pages with a total count, filter popups, the selected filters, option
 * labels and student types. The interfaces hold no behaviour, so any ordering between these calls
 * is left to their implementations.
 */
package com.qualaren.ycl.leaner

import androidx.annotation.UiThread
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.qualaren.ycl.clazz_api.http.resp.ClazzResp
import com.qualaren.ycl.leaner.bean.LeanerBean
import com.qualaren.ycl.leaner.http.resp.StudentTypeResp

interface LeanerListContract {

    /**
     * An implementation must be a BasePresenter. A new filter choice can be told apart from a
     * re-applied one through the isFromNewSelection flag of updateDetailFilters.
     */
    interface Presenter : BasePresenter {

        /**
         * 筛选过滤,拉取详细列表
         */
        fun getDetailFilterOptions()

        /**
         * 筛选过滤,拉取班级列表
         */
        fun getClazzOptions()

        /**
         * @param isFromNewSelection 是否来自新的选择
         */
        fun updateDetailFilters(filters: List<FilterGroup>, isFromNewSelection: Boolean)

        /**
         * 刷新
         */
        fun refreshData()

        /**
         * 加载更多
         */
        fun loadMoreData()

        /**
         * 设置分类ID
         */
        fun setCategoryId(id: String)

        /**
         * 设置班级ID
         */
        fun setClazzId(clzDefId: String)
    }

    interface View : BaseView {

        /**
         * 设置学员数据
         */
        @UiThread
        fun setLeanerBeen(leanerBeen: List<LeanerBean>, totalCount: Int, isShowTotal: Boolean)

        /**
         * 刷新更多
         */
        @UiThread
        fun addLeanerBeen(leanerBeen: List<LeanerBean>)

        /**
         * 展示弹出层筛选列表
         */
        @UiThread
        fun showDetailFilters(filters: List<FilterGroup>)

        /**
         * 展示已选筛选
         */
        @UiThread
        fun showSelectedDetailFilters(filters: List<FilterGroup>)

        /**
         * 展示弹出层班级列表
         */
        @UiThread
        fun showClazzFilters(clazzList: List<ClazzResp>)

        /**
         * 更新标签
         */
        fun updateLeanerOption(option: String)

        /**
         * 更新班级
         */
        fun updateClazzOption(option: String)

        /**
         * 更新详细筛选
         */
        fun updateDetailOption(option: String)

        /**
         * 设置学员分类
         */
        fun setStudentType(studentTypeRespList: List<StudentTypeResp>)
    }
}
