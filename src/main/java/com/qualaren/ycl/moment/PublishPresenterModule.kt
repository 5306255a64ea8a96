/*
 * Dagger module that hands the view, activity lifecycle provider and publish parameters given to
 * its constructor to the graph. Whatever the component builds can then have these injected.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.bean.PublishParam
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class PublishPresenterModule(private val view: PublishContract.View,
                             private val lifecycle: LifecycleProvider<ActivityEvent>,
                             private val publishParam: PublishParam) {

    /**
     * Each provider returns the instance captured at construction, so every injection site shares
     * it.
     */
    @Provides
    fun provideView(): PublishContract.View {
        return view
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycle
    }

    @Provides
    fun provideParam(): PublishParam {
        return publishParam
    }
}
