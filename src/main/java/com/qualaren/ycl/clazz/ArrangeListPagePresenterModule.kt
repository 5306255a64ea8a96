/*
 * Dagger module that exposes the view, lifecycle provider and nullable ClazzBean given by the
 * fragment, so ArrangeListPagePresenter's constructor can be injected.
 */
package com.qualaren.ycl.clazz

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.ClazzBean

import dagger.Module
import dagger.Provides

@Module
class ArrangeListPagePresenterModule (
    private val view: ArrangeListPageContract.View,
    private val lifecycleProvider: LifecycleProvider<FragmentEvent>,
    private val clazzBean: ClazzBean?
) {

    @Provides
    fun provideView(): ArrangeListPageContract.View {
        return view
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> {
        return lifecycleProvider
    }

    @Provides
    fun provideClazzBean(): ClazzBean? {
        return clazzBean
    }

}
