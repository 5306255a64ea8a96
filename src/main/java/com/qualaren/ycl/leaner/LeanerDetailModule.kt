/*
 * Dagger module that supplies the learner detail view, its activity lifecycle provider and a
 * student id to LeanerDetailActivityComponent.
 */
package com.qualaren.ycl.leaner

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class LeanerDetailModule(private val view: LeanerDetailContract.View, private val lifecycle: LifecycleProvider<ActivityEvent>,private val studentId: String?) {
    @Provides
    fun provideView(): LeanerDetailContract.View {
        return view
    }

    @Provides
    fun providerLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycle
    }

    /**
     * The inferred type is String?, so consumers must accept null.
     */
    @Provides
    fun providerStudentId() = studentId
}
