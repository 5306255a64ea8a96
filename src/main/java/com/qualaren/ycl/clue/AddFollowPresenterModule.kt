/*
 * Supplies the Dagger graph with the screen's view, its lifecycle provider and the clue id, which
 * AddFollowPresenter's constructor needs besides ClueApi.
 */
package com.qualaren.ycl.clue

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class AddFollowPresenterModule(private val view: AddFollowContract.View,
                               private val lifecycle: LifecycleProvider<ActivityEvent>,
                               private val clueId: Long) {
    @Provides
    fun provideView(): AddFollowContract.View {
        return view
    }
    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycle
    }
    @Provides
    fun provideClueId(): Long {
        return clueId
    }
}
