/*
 * Supplies Dagger with the view, the fragment lifecycle provider and the clue type string that
 * ClueListPagePresenter's injected constructor needs. Each value is passed in when the module is
 * created and returned unchanged by its provider. ClueApi is not provided here.
 */
package com.qualaren.ycl.clue

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class ClueListPagePresenterModule(private val
                                  view: ClueListPageContract.View,
                                  private val lifecycleProvider:
                                  LifecycleProvider<FragmentEvent>,
                                  private val type:
                                  String) {

    @Provides
    fun provideView() = view

    @Provides
    fun provideLifecycle() = lifecycleProvider

    @Provides
    fun provideType() = type
}
