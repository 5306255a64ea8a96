/*
 * Dagger module that hands the page presenter its view, fragment lifecycle provider and class type
 * from values captured at construction.
 */
package com.qualaren.ycl.clazz

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class ClazzListPagePresenterModule(private val view: ClazzListPageContract.View,
                                   private val lifecycleProvider: LifecycleProvider<FragmentEvent>,
                                   private val type: Long?) {

    @Provides
    fun provideView() = view

    @Provides
    fun provideLifecycle() = lifecycleProvider

    /**
     * The type may be null; it is passed through unchanged to the presenter's mType.
     */
    @Provides
    fun provideType() = type
}
