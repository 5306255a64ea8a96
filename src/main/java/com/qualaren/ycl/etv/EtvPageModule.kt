/*
 * Dagger module that puts the view and lifecycle provider given at construction into the graph,
 * for any binding that needs them; ETvPageFragment passes itself for both.
 */
package com.qualaren.ycl.etv

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

import dagger.Module
import dagger.Provides

@Module
class EtvPageModule(
    private val mView: EtvPageContract.View,
    private val mLifecycleProvider: LifecycleProvider<FragmentEvent>
) {
    @Provides
    fun provideView(): EtvPageContract.View {
        return mView
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> {
        return mLifecycleProvider
    }
}
