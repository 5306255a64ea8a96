/*
 * Hands the view, lifecycle and clue id given at construction to Dagger for the presenter's
 * injected constructor.
 */
package com.qualaren.ycl.clue

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class ClueDetailPresenterModule(private val view: ClueDetailContract.View,
                                private val lifecycle: LifecycleProvider<ActivityEvent>,
                                private val clueId: Long) {
    @Provides
    fun provideView(): ClueDetailContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> = lifecycle

    /**
     * An unqualified Long binding, so any Long injected from this graph receives the clue id.
     */
    @Provides
    fun provideClueId(): Long = clueId

}
