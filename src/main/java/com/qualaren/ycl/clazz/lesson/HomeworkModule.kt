/*
 * Supplies the Dagger homework component with the view, the fragment lifecycle provider and the
 * lesson bean, all passed in at construction.
 */
package com.qualaren.ycl.clazz.lesson

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.LessonBean

import dagger.Module
import dagger.Provides

@Module
class HomeworkModule(private val mView: HomeworkContract.View,
                    private val mLifecycle: LifecycleProvider<FragmentEvent>,
                    private val mLessonBean: LessonBean) {

    @Provides
    fun provideView() = mView

    @Provides
    fun provideLifecycle() = mLifecycle

    @Provides
    fun provideLessonBean() = mLessonBean

}
