/*
 * Dagger module that hands the fragment's view, its lifecycle provider and the isSelf flag to the
 * presenter's injected constructor.
 */
package com.qualaren.ycl.weekly

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class WeeklyListPagePresenterModule(private val view: WeeklyListPageContract.View,
                                    private val lifecycleProvider: LifecycleProvider<FragmentEvent>,
                                    private val isSelf: Boolean) {

    @Provides
    fun provideView() = view

    @Provides
    fun provideLifecycle() = lifecycleProvider

    @Provides
    fun provideIsSelf() = isSelf
}
