/*
 * Dagger module that hands the performance screen's view, fragment lifecycle provider and lesson
 * into the graph. Each provider returns the value given to the constructor unchanged.
 */
package com.qualaren.ycl.clazz.lesson

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.LessonBean
import dagger.Module
import dagger.Provides

@Module
class PerformanceModule(
    private val view: PerformanceContract.View,
    private val lifeCycle: LifecycleProvider<FragmentEvent>,
    private val mLessonBean: LessonBean?
) {
    @Provides
    fun provideView(): PerformanceContract.View {
        return view
    }

    @Provides
    fun provideLifeCycle(): LifecycleProvider<FragmentEvent> {
        return lifeCycle
    }

    @Provides
    fun provideLessonBean(): LessonBean? {
        return mLessonBean
    }
}
