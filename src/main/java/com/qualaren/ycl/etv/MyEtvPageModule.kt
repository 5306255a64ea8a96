/*
 * Dagger module that holds the values a page fragment passes in and provides them unchanged: the
 * view, its fragment lifecycle provider, a boolean flag and the page name. The liked page builds
 * it with itself as both the view and the lifecycle, and with false as the flag.
 */
package com.qualaren.ycl.etv

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import dagger.Module
import dagger.Provides

@Module
class MyEtvPageModule(private val mView: MyEtvPageContract.View,
                      private val mLifecycle: LifecycleProvider<FragmentEvent>,
                      private val mIsSef: Boolean,
                      private val mPageName: String) {

    @Provides
    fun provideView(): MyEtvPageContract.View {
        return mView
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> {
        return mLifecycle
    }

    @Provides
    fun provideIsSelf(): Boolean = mIsSef

    @Provides
    fun providePageName(): String = mPageName
}
