/*
 * A contract for a student vacation list, where the presenter fetches with a loadMore flag, opens
 * a vacation's detail with a Context and revokes a vacation, while the view can set the list, add
 * to it or revoke an entry.
 */
package com.qualaren.ycl.parent

import android.content.Context

import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.mvp.BaseView
import com.qualaren.ycl.parent.bean.StuVacationBean

interface StuVacationsContract {
    interface View : BaseView {
        fun setVacations(vacations: List<StuVacationBean>)
        fun addVacations(vacations: List<StuVacationBean>)
        fun revokeVacation(vacation: StuVacationBean)
    }

    interface Presenter : BasePresenter {
        fun fetchVacations(loadMore: Boolean)
        fun pushDetail(context: Context, vacation: StuVacationBean)
        fun revokeVacation(vacation: StuVacationBean)
    }
}
