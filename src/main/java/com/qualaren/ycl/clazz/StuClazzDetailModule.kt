/*
 * Hands Dagger the objects only the activity has: the activity itself as view and lifecycle
 * provider, plus the route's class id and finished hours. StuClazzDetailPresenter's constructor
 * receives them from here.
 */
package com.qualaren.ycl.clazz

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class StuClazzDetailModule(private val mView: StuClazzDetailContract.View,
                           private val mLifecycleProvider: LifecycleProvider<ActivityEvent>,
                           private val mClazzId: String?,
                           private val mFinishedClazzHour: Float?) {

    @Provides
    fun provideView(): StuClazzDetailContract.View = mView

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> = mLifecycleProvider

    /**
     * A nullable binding. A null id reaches the presenter unchanged, and the presenter then skips
     * fetching.
     */
    @Provides
    fun provideClazzId(): String? = mClazzId

    /**
     * The activity always passes a non-null float here, with -1f when no hours were routed in.
     */
    @Provides
    fun provideFinishedClazzHour(): Float? = mFinishedClazzHour
}
