/*
 * Provides the detail screen's view, its lifecycle and the values that identify which item the
 * screen shows.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.qualify.ClzzIdQualify
import com.teltalor.base.qualify.LessonIdQualify
import com.teltalor.base.qualify.NotifyIdQualify
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class NotifyWorkDetailModule(private val view: NotifyWorkDetailContract.View,
                          private val lifecycleProvider: LifecycleProvider<ActivityEvent>,
                          private val type: Int,
                          private val clzzId: String,
                          private val lessonId: String,
                          private val notifyId: String) {

    @Provides
    fun provideView(): NotifyWorkDetailContract.View{
        return view
    }

    @Provides
    fun providesLifecycleProvide(): LifecycleProvider<ActivityEvent>{
        return lifecycleProvider
    }

    /**
     * The only unqualified Int binding in this module, so anything asking for a plain Int receives
     * this type value.
     */
    @Provides
    fun provideType(): Int = type

    /**
     * The three ids are all Strings, so each needs its own qualifier. Without them Dagger could
     * not tell clzzId, lessonId and notifyId apart.
     */
    @ClzzIdQualify
    @Provides
    fun provideClzzId(): String = clzzId

    @LessonIdQualify
    @Provides
    fun provideLessonId(): String = lessonId

    @NotifyIdQualify
    @Provides
    fun provideNotifyId(): String = notifyId

}
