/*
 * List page for the first, report tab of WeeklyListActivity. It matches ReceiveListPageFragment
 * except that it passes true to WeeklyListPagePresenterModule.
 */
package com.qualaren.ycl.weekly

import com.teltalor.base.IApplicationComponent
import javax.inject.Inject

class ReportListPageFragment : WeeklyListPageFragment() {

    @Inject
    lateinit var mPresenter: WeeklyListPagePresenter

    override fun initData() {
        super.initData()

        DaggerWeeklyListPageFragmentComponent.builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
                .weeklyListPagePresenterModule(WeeklyListPagePresenterModule(this, this, true))
                .build().inject(this)

        // Safe to call only here, after inject has set mPresenter.
        getPresenter().attach()
    }

    override fun getPresenter(): WeeklyListPagePresenter {
        return mPresenter
    }
}
