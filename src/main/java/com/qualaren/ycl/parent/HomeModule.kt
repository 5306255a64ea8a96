/*
 * Hands its two constructor values to Dagger unchanged: each @Provides method returns the same
 * instance on every call, so the presenter gets exactly the objects passed in.
 */
package com.qualaren.ycl.parent

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

/**
 * Supplies the home fragment as view and as lifecycle provider to HomePresenter.
 */
@Module
class HomeModule(
    private val mView: HomeContract.View,
    private val mLifecycleProvider: LifecycleProvider<FragmentEvent>
) {

    @Provides
    fun provideView(): HomeContract.View = mView

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> = mLifecycleProvider
}
