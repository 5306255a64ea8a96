/*
 * List page for the receive tab. After the base setup it builds its own Dagger component, passing
 * false as the module's third argument, and then attaches the presenter. ReportListPageFragment
 * differs only in passing true.
 */
package com.qualaren.ycl.weekly

import com.teltalor.base.IApplicationComponent
import javax.inject.Inject

class ReceiveListPageFragment : WeeklyListPageFragment() {

    @Inject
    lateinit var mPresenter: WeeklyListPagePresenter

    override fun initData() {
        // The base setup runs first; getPresenter must not be called before the inject below,
        // because mPresenter is lateinit.
        super.initData()

        DaggerWeeklyListPageFragmentComponent.builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
                .weeklyListPagePresenterModule(WeeklyListPagePresenterModule(this, this, false))
                .build().inject(this)

        getPresenter().attach()
    }

    override fun getPresenter(): WeeklyListPagePresenter {
        return mPresenter
    }
}
