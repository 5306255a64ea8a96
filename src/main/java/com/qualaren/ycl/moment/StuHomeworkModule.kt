/*
 * Dagger module that hands a student homework screen its view, its activity lifecycle provider and
 * two ID strings, all fixed when the module is constructed. Both IDs are plain Strings, so Dagger
 * tells them apart only by their qualifier annotations.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.qualify.LessonIdQualify
import com.teltalor.base.qualify.StudentIdQualify
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class StuHomeworkModule(private val view: StuHomeworkContract.View, private val lifecycleProvider: LifecycleProvider<ActivityEvent>, private val mLessonId: String, private val mStudentId: String) {

    @Provides
    fun provideView(): StuHomeworkContract.View {
        return view
    }

    @Provides
    fun providesLifecycleProvide(): LifecycleProvider<ActivityEvent> {
        return lifecycleProvider
    }

    @Provides
    @LessonIdQualify
    fun provideLessonId(): String {
        return mLessonId
    }


    @Provides
    @StudentIdQualify
    fun provideStudentId(): String {
        return mStudentId
    }

}
