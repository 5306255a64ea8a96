/*
 * Dagger module that carries the caller's view, lifecycle provider and clue id into the graph.
 * These fill the matching constructor parameters of AddFollowPresenter.
 */
package com.qualaren.ycl.leaner

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides

@Module
class AddFollowPresenterModule {


    /**
     * The only constructor assigns all three fields, so the !! in the providers below cannot meet
     * null.
     */
    private var view: AddFollowContract.View? = null
    private var lifecycle: LifecycleProvider<ActivityEvent>? = null
    private var clueId: Long? = null

    constructor(view: AddFollowContract.View, lifecycle: LifecycleProvider<ActivityEvent>, clueId: Long) {
        this.view = view
        this.lifecycle = lifecycle
        this.clueId = clueId
    }

    @Provides
    fun provideView(): AddFollowContract.View {
        return view!!
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycle!!
    }

    @Provides
    fun provideClueId(): Long {
        return clueId!!
    }
}
