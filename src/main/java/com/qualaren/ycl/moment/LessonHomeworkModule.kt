/*
 * Supplies the view, the activity lifecycle and the lesson id to LessonHomeworkPresenter's
 * injected constructor. The activity passes itself as both view and lifecycle. The id is bound as
 * a plain String, which fills the presenter's mLessonId.
 */
package com.qualaren.ycl.moment

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class LessonHomeworkModule(private val view: LessonHomeworkContract.View,
                           private val lifeCycle: LifecycleProvider<ActivityEvent>,
                           private val homeworkId: String){

    @Provides
    fun provideView(): LessonHomeworkContract.View {
        return view
    }

    @Provides
    fun provideLifecycle():LifecycleProvider<ActivityEvent>{
        return lifeCycle
    }

    @Provides
    fun provideHomeworkId():String{
        return homeworkId
    }

}
