/*
 * Dagger module that passes the view and lifecycle it was built with into the graph, so
 * MainPresenter's @Inject constructor can receive both.
 */
package com.qualaren.ycl.teacher

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class MainPresenterModule(private val view: MainContract.View,
                          private val lifecycle: LifecycleProvider<ActivityEvent>) {
    @Provides
    fun provideView(): MainContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> = lifecycle
}
