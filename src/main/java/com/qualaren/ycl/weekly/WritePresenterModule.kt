/*
 * Dagger module that hands the component the view and lifecycle provider given at construction;
 * WriteActivity passes itself for both, so they are the same activity.
 */
package com.qualaren.ycl.weekly

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class WritePresenterModule(private val view: WriteContract.View, private val lifecycleProvider: LifecycleProvider<ActivityEvent>) {
    @Provides
    fun provideView(): WriteContract.View {
        return view
    }
    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycleProvider
    }

}
