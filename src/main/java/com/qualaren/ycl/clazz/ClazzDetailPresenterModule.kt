/*
 * Dagger module that hands the class detail screen's view, activity lifecycle provider and class
 * id (which may be null) to the graph. Each provider returns the value passed to the constructor,
 * so every injection from one module instance gets the same three values.
 */
package com.qualaren.ycl.clazz

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class ClazzDetailPresenterModule(private val view: ClazzDetailContract.View,
                                 private val lifecycle: LifecycleProvider<ActivityEvent>,
                                 private val clazzId: String?) {

    @Provides
    fun provideView(): ClazzDetailContract.View {
        return view
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycle
    }

    @Provides
    fun provideClazzId(): String? {
        return clazzId
    }


}
