/*
 * Dagger module that holds the view and the fragment lifecycle given at construction, so the
 * presenter's constructor can receive both by injection.
 */
package com.qualaren.ycl.parent

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class CourseModule(
    private val mView: CourseContract.View,
    private val mLifecycleProvider: LifecycleProvider<FragmentEvent>
) {

    @Provides
    fun provideView() = mView

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> = mLifecycleProvider
}
