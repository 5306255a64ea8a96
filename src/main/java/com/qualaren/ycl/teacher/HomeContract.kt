/*
 * Pairs the home screen's presenter and fragment view: the view reports entry taps to openEntry,
 * and the view receives entry lists and unread counts.
 */
package com.qualaren.ycl.teacher

import android.content.Context
import com.teltalor.reventon.mvp.BaseFragmentView
import com.teltalor.reventon.mvp.BasePresenter
import com.qualaren.ycl.teacher.bean.EntryBean

interface HomeContract {

    interface Presenter : BasePresenter {
        fun openEntry(entry: EntryBean, context: Context)
    }

    interface View : BaseFragmentView {
        fun displayEntries(entries: List<EntryBean>)

        fun showUnreadNum(num: String)
    }
}
