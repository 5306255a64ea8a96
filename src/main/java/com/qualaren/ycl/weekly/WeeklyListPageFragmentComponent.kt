/*
 * Dagger component in activity scope that combines ApplicationComponent with
 * WeeklyListPagePresenterModule to inject ReportListPageFragment and ReceiveListPageFragment.
 */
package com.qualaren.ycl.weekly

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [WeeklyListPagePresenterModule::class])
interface WeeklyListPageFragmentComponent {

    fun inject(reportListPageFragment: ReportListPageFragment)
    fun inject(receiveListPageFragment: ReceiveListPageFragment)
}
