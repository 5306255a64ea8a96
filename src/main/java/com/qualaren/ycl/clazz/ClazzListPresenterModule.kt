/*
 * Dagger module that holds the list screen's view and its activity lifecycle provider, both given
 * at construction, and hands them to any component that includes it.
 */
package com.qualaren.ycl.clazz

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class ClazzListPresenterModule(private val view: ClazzListContract.View,private val lifecycle : LifecycleProvider<ActivityEvent>) {

    @Provides
    fun provideView(): ClazzListContract.View {
        return view
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycle
    }

}
