/*
 * Dagger module that hands the view, activity lifecycle provider and detail tag it was built with
 * to the component that installs it.
 */
package com.qualaren.ycl.leaner

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class ArrangeLessonPresenterModule(private val view: ArrangeLessonContract.View,private val lifecycle: LifecycleProvider<ActivityEvent>, private val learnDetailTag: String?)
{
    @Provides
    fun provideView(): ArrangeLessonContract.View
    {
        return view
    }
    @Provides
    fun providerLifecycle():LifecycleProvider<ActivityEvent>
    {
        return lifecycle
    }

    /**
     * The inferred type is String?, so this binding may be null.
     */
    @Provides
    fun providerLearnDetailTag() = learnDetailTag
}
