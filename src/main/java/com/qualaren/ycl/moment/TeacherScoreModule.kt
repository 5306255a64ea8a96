/*
 * Dagger module for the scoring screen that supplies its view, its lifecycle provider and three
 * nullable strings captured at construction. The homework and score IDs are told apart by
 * qualifiers.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.qualify.HomeworkIdQualify
import com.teltalor.base.qualify.ScoreIdQualify
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class TeacherScoreModule(val mView: TeacherScoreContract.View, val mLifecycle: LifecycleProvider<ActivityEvent>, private val mStuWorkId : String?, private val mTag : String?,  private val mScoreId : String?) {
    @Provides
    fun provideView(): TeacherScoreContract.View {
        return mView
    }

    @Provides
    fun provideLifeCycle(): LifecycleProvider<ActivityEvent> {
        return mLifecycle
    }

    @Provides
    @HomeworkIdQualify
    fun provideStuWorkId(): String? {
        return mStuWorkId
    }

    /**
     * The only unqualified String? binding here, so it serves any unqualified nullable String
     * request.
     */
    @Provides
    fun provideTag(): String? {
        return mTag
    }

    @Provides
    @ScoreIdQualify
    fun provideScoreId(): String? {
        return mScoreId
    }
}
