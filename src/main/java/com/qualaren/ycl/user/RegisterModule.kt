/*
 * Hands the activity-supplied view, lifecycle provider and phone to the Dagger graph unchanged.
 */
package com.qualaren.ycl.user

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class RegisterModule(private val mView: RegisterContract.View, private val mLifecycle: LifecycleProvider<ActivityEvent>, private val mPhone: String) {

    @Provides
    fun provideView(): RegisterContract.View = mView

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> = mLifecycle

    /**
     * Bound as a plain String, so any String dependency in this graph receives the routed phone.
     */
    @Provides
    fun providePhone(): String = mPhone

}
