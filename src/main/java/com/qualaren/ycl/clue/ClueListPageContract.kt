/*
 * Defines the view and presenter pair for one page of clues. The presenter loads, refreshes,
 * filters and searches, then pushes results that the view either appends (addClueBeen) or swaps in
 * (setClueBeen, setSearchBean).
 */
package com.qualaren.ycl.clue

import android.content.Context
import android.widget.EditText
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.clue.bean.ClueBean

interface ClueListPageContract {
    interface View : BaseView {
        fun addClueBeen(clueBeen: List<ClueBean>)
        fun setClueBeen(clueBeen: List<ClueBean>)
        fun setSearchBean(clueBeen: List<ClueBean>, keyWord: String?)
        fun containsClue(clueId: Long): Boolean
        fun injectFilterParam(filterParam: Map<String, String>)
    }

    interface Presenter : BasePresenter {
        fun gotoDetail(context: Context, clueBean: ClueBean)
        fun loadMoreData()
        fun refreshData()
        fun updateFilterParam(filterParam: Map<String, String>)
        fun search(view: EditText)
    }
}
