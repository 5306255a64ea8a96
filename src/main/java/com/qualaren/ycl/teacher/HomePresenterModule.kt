/*
 * A Dagger module that hands the home fragment's view and its FragmentEvent lifecycle to
 * HomePresenter's @Inject constructor. Both values are fixed when the module is built.
 */
package com.qualaren.ycl.teacher

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class HomePresenterModule(private val view: HomeContract.View,
                          private val lifecycle: LifecycleProvider<FragmentEvent>) {
    @Provides
    fun provideView(): HomeContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> = lifecycle
}
