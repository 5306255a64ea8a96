/*
 * Gives Dagger the activity's own values: its view, lifecycle provider, tag, edit flag and three
 * ids. Each provider returns exactly what the constructor received.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.qualify.ClzzIdQualify
import com.teltalor.base.qualify.LessonIdQualify
import com.teltalor.base.qualify.StudentIdQualify
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class PerformanceEditModule(val mView: PerformanceEditContract.View,
                            val mLifecycle: LifecycleProvider<ActivityEvent>,
                            val tag: String,
                            val clzzId: String,
                            val insId: String,
                            val stuId: String,
                            val mEditable: Boolean) {
    @Provides
    fun provideView(): PerformanceEditContract.View = mView

    @Provides
    fun provideLifeCycle(): LifecycleProvider<ActivityEvent> = mLifecycle

    /**
     * Qualifiers keep the three String ids apart. The tag is the only unqualified String binding
     * here.
     */
    @Provides
    @ClzzIdQualify
    fun provideClazzDefId() = clzzId

    /**
     * insId holds the value from the "clazzInsId" extra, but it is bound under LessonIdQualify.
     */
    @Provides
    @LessonIdQualify
    fun provideLessonId() = insId

    @Provides
    @StudentIdQualify
    fun provideStudentId() = stuId

    @Provides
    fun provideTag() = tag

    @Provides
    fun provideEditable() = mEditable
}
