/*
 * A Dagger module that hands the view and activity lifecycle, both given to its constructor, to
 * whatever graph installs it.
 */
package com.qualaren.ycl.leaner

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class LeanerListPresenterModule(private val view: LeanerListContract.View, private val lifecycle: LifecycleProvider<ActivityEvent>) {

    @Provides
    fun provideView() = view

    @Provides
    fun providerLifecycle() = lifecycle
}
