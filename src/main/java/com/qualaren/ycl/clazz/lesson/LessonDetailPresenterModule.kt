/*
 * Dagger module that passes the lesson detail screen's runtime values to LessonDetailPresenter:
 * the view, the activity lifecycle, an optional ClazzBean and the class and lesson ids. The two id
 * strings share the String type, so their qualifiers tell them apart.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.qualify.ClzzIdQualify
import com.teltalor.base.qualify.LessonIdQualify
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.ClazzBean
import dagger.Module
import dagger.Provides

@Module
class LessonDetailPresenterModule(
        private val view: LessonDetailContract.View,
        private val lifecycle: LifecycleProvider<ActivityEvent>,
        private val clazzBean: ClazzBean?,
        private val clzId: String,
        private val lessonId: String) {

    @Provides
    fun provideView(): LessonDetailContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> = lifecycle

    /**
     * A null bean makes the presenter fetch the class from the network.
     */
    @Provides
    fun provideClazzBean(): ClazzBean? = clazzBean

    @Provides
    @ClzzIdQualify
    fun provideClzId(): String = clzId

    @Provides
    @LessonIdQualify
    fun provideLessonId(): String = lessonId
}
