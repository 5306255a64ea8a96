/*
 * Dagger module that gives the graph the screen's view and its activity lifecycle, both passed in
 * when the module is built, so ScheduleListPresenter's injected constructor can receive them.
 */
package com.qualaren.ycl.schedule

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class ScheduleListPresenterModule(private val view: ScheduleListContract.View,
                                  private val lifecycle: LifecycleProvider<ActivityEvent>) {
    @Provides
    fun provideView(): ScheduleListContract.View {
        return view
    }

    @Provides
    fun providerLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycle
    }
}
