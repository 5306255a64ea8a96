/*
 * Dagger module that hands the view and fragment lifecycle it was built with to the graph, where
 * MyPresenter's constructor receives them.
 */
package com.qualaren.ycl.parent

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class MyModule(private val view: MyContract.View,
               private val lifecycle: LifecycleProvider<FragmentEvent>) {

    @Provides
    fun provideView(): MyContract.View = view

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> = lifecycle

}
