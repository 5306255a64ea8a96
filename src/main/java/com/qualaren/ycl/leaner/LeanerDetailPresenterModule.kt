/*
 * Dagger module that hands the detail screen's view, lifecycle provider and student id to its
 * graph.
 */
package com.qualaren.ycl.leaner

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class LeanerDetailPresenterModule(private val view: LeanerDetailContract.View,
                              private val lifecycle: LifecycleProvider<ActivityEvent>, private val studentId: String?) {

    @Provides
    fun provideView() = view

    @Provides
    fun providerLifecycle() = lifecycle

    /**
     * The student id is provided exactly as it was given, including null.
     */
    @Provides
    fun providerStudentId() = studentId
}
