/*
 * Hands Dagger the view, the activity lifecycle and the clue type, each returned unchanged by its
 * @Provides method; since type is a plain String, any unqualified String in the component gets
 * this value.
 */
package com.qualaren.ycl.clue

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class ClueListPresenterModule(private val view: ClueListContract.View,
                              private val lifecycle: LifecycleProvider<ActivityEvent>,
                              private val type: String) {
    @Provides
    fun provideView(): ClueListContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> = lifecycle

    @Provides
    fun provideType(): String = type
}
