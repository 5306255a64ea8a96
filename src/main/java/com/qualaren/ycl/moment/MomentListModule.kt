/*
 * Supplies the three values MomentListPresenter's constructor needs and cannot build itself: the
 * view, the activity lifecycle and the clazzId string.
 */
package com.qualaren.ycl.moment

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class MomentListModule(private val view: MomentListContract.View, private val lifeCycle: LifecycleProvider<ActivityEvent>, private val clazzId: String){
    @Provides
    fun provideView(): MomentListContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> = lifeCycle

    /**
     * Bound as an unqualified String, so it is the only plain String this component can provide.
     */
    @Provides
    fun provideClazzId(): String = clazzId
}
