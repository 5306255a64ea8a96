/*
 * Dagger module that supplies ApproveListPagePresenter's constructor arguments (the view, the tab
 * type and the fragment lifecycle) from the values given when the module is built.
 */
package com.qualaren.ycl.teacher.approve

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class ApproveListPagePresenterModule(private val view: ApproveListPageContract.View,
                                     private val type: Int,
                                     private val lifecycleProvider: LifecycleProvider<FragmentEvent>) {

    @Provides
    fun provideView() = view

    @Provides
    fun provideType() = type

    @Provides
    fun provideLifecycle() = lifecycleProvider
}
