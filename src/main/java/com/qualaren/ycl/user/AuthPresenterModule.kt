/*
 * A Dagger module that supplies the view and activity lifecycle, given at construction, to
 * AuthPresenter's injected constructor.
 */
package com.qualaren.ycl.user

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import dagger.Module
import dagger.Provides


@Module
class AuthPresenterModule constructor(
        private val view: AuthContract.View,
        private val lifecycle: LifecycleProvider<ActivityEvent>) {

    //当前页面VIEW
    @Provides
    fun provideView(): AuthContract.View {
        return view
    }

    //当前页面生命周期
    @Provides
    fun provideLifecycle(): LifecycleProvider<ActivityEvent> {
        return lifecycle
    }

}
