/*
 * Dagger module that hands the create screen's presenter the objects the activity passes in at
 * build time. These are the view, the Activity, its lifecycle provider and an optional ClueResp.
 */
package com.qualaren.ycl.clue

import android.app.Activity
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clue.http.resp.ClueResp
import dagger.Module
import dagger.Provides

@Module
class CreateCluePresenterModule(private val view: CreateClueContract.View,private val activity:Activity, private val lifecycle: LifecycleProvider<ActivityEvent>,
                                private val clueResp: ClueResp?) {
    @Provides
    fun provideView(): CreateClueContract.View = view

    @Provides
    fun provideLifecycle():LifecycleProvider<ActivityEvent> = lifecycle

    @Provides
    fun provideActivity():Activity = activity

    /**
     * May provide null, which is the case when the screen was opened without a "clueResp" extra.
     */
    @Provides
    fun provideClueResp(): ClueResp? = clueResp
}
