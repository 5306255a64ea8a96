/*
 * Hands the view, lifecycle and contact supplied by the activity to Dagger, so that
 * InviteDemoPresenter's injected constructor can receive them alongside the API objects.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.bean.ContactBean
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class InviteDemoPresenterModule(private val view: InviteDemoContract.View,
                                private val lifecycle: LifecycleProvider<ActivityEvent>,
                                private val contactBean: ContactBean) {

    @Provides
    fun provideView() = view

    @Provides
    fun provideLifecycle() = lifecycle

    @Provides
    fun provideContactBean() = contactBean
}
