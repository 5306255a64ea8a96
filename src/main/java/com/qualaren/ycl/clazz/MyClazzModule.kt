/*
 * Dagger module that hands the MyClazzContract view and its activity lifecycle provider to the
 * graph; MyClazzPageActivity passes itself as both arguments.
 */
package com.qualaren.ycl.clazz

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class MyClazzModule(private val mView: MyClazzContract.View,
                    private val mLifecycleProvider: LifecycleProvider<ActivityEvent>) {
    @Provides
    fun provideView(): MyClazzContract.View {
        return mView;
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> {
        return mLifecycleProvider;
    }
}
