/*
 * Gives Dagger the three constructor values that ReadPresenter needs. All three are fixed when
 * ReadActivity.initData creates the module, so the activity decides which view, lifecycle and bean
 * the presenter receives.
 */
package com.qualaren.ycl.weekly

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.weekly.bean.WeeklyBean
import dagger.Module
import dagger.Provides

@Module
class ReadPresenterModule(private val view: ReadContract.View, private val lifecycle: LifecycleProvider<ActivityEvent>
                          , private val weeklyBean: WeeklyBean) {

    @Provides
    fun provideView(): ReadContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> = lifecycle

    @Provides
    fun provideWeeklyBean(): WeeklyBean = weeklyBean
}
