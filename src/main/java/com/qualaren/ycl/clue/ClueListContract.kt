/*
 * Defines the view and presenter pair for the clue list screen. The presenter fetches clue type
 * tabs, detail filters and colleagues, and the view renders menus, the chosen tab, filter groups
 * and a colleague picker. Assigning clues sends the clue ids with an advisor id and name, and
 * success comes back through displayAssignClueSuccess.
 */
package com.qualaren.ycl.clue

import android.content.Context
import com.teltalor.reventon.mvp.BaseActivityView
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.ui.view.dialog.FilterGroup
import com.qualaren.ycl.clue.bean.ClueTabBean
import com.qualaren.ycl.clue.http.resp.AssignClueResp

interface ClueListContract {
    interface View : BaseActivityView {
        fun displayClueTypeMenu(tabBeen: List<ClueTabBean>)
        fun displayClueTab(tabBeen: ClueTabBean?)
        fun displayEditMenu(isVisible: Boolean)
        fun showDetailFilters(filters: List<FilterGroup>)
        fun updateSelectedDetailFilters(filters: List<FilterGroup>)
        fun displayColleagueDialog(sales: List<AssignClueResp>)
        fun displayAssignClueSuccess()
    }

    interface Presenter : BasePresenter {
        fun fetchClueTypeList()
        fun updateClueType(typeIndex: Int)
        fun gotoSearch(context: Context)
        fun fetchDetailFilters()
        fun updateDetailFilters(filters: List<FilterGroup>)
        fun chooseColleague()
        fun assignClueToSale(clues: List<Long>, advisorId: String, advisorName: String)
        fun gotoCreate(context: Context)
    }
}
