/*
 * Dagger module that supplies the switch screen's view, lifecycle provider and nullable tag. The
 * tag is bound as a plain String? with no qualifier, so every String? injection point in the
 * component receives it.
 */
package com.qualaren.ycl.clazz

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class ClazzSwitchPresenterModule(
        private val mView: ClazzSwitchContract.View,
        private val mLifeCycle: LifecycleProvider<ActivityEvent>,
        private val mClazzSwitchTag: String?) {

    @Provides
    fun provideView(): ClazzSwitchContract.View = mView

    @Provides
    fun provideLifeCycle(): LifecycleProvider<ActivityEvent> = mLifeCycle

    @Provides
    fun provideClazzSwitchTag(): String? = mClazzSwitchTag
}
