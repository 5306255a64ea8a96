/*
 * Supplies the view, the fragment lifecycle provider and the lesson bean given to its constructor
 * to Dagger, so all three must exist when the module is built, before injection. Each provider
 * returns the same stored instance.
 */
package com.qualaren.ycl.clazz.lesson

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.LessonBean

import dagger.Module
import dagger.Provides

@Module
class CheckListPageFragmentModule constructor(
    private val view: CheckListPageContract.View,
    private val lifecycle: LifecycleProvider<FragmentEvent>,
    private val lessonBean: LessonBean
) {
    @Provides
    fun provideView(): CheckListPageContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> = lifecycle

    @Provides
    fun provideLessonBean(): LessonBean = lessonBean
}
