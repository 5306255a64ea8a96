/*
 * Supplies the screen's view and its activity lifecycle provider to Dagger, and StuInfoActivity
 * passes itself for both arguments.
 */
package com.qualaren.ycl.parent

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Provides

@dagger.Module
class StuInfoModule(private val view: StuInfoContract.View, private val lifecycle: LifecycleProvider<ActivityEvent>) {

    @Provides
    fun provideView() = view

    @Provides
    fun provideLifecycle() = lifecycle
}
