/*
 * Dagger module that hands its constructor values to the graph: the view, the activity, the
 * lifecycle provider and the clue being edited. Each provider returns the value it was built with,
 * so the module must be created after that value is known.
 */
package com.qualaren.ycl.leaner

import android.app.Activity
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp
import dagger.Module
import dagger.Provides

/**
 * 意向用户管理模块
 */
@Module
class CreateCluePresenterModule(private val view: CreateClueContract.View,
                                private val activity: Activity,
                                private val lifecycle: LifecycleProvider<ActivityEvent>,
                                private val clueResp: LeanerDetailResp.ClueBean?) {

    @Provides
    fun provideView() = view

    /**
     * Exposes activity lifecycle events so that Rx streams can be bound to them.
     */
    @Provides
    fun provideLifecycle() = lifecycle

    @Provides
    fun provideActivity() = activity

    /**
     * This may provide null when no clue was routed in.
     */
    @Provides
    fun provideClueResp() = clueResp

}
