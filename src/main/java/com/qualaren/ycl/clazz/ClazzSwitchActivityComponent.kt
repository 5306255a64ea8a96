/*
 * Activity-scoped Dagger component that takes the application component as a dependency and
 * injects the switch screen through ClazzSwitchPresenterModule.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ClazzSwitchPresenterModule::class))
interface ClazzSwitchActivityComponent {
    fun inject(clazzSwitchActivity: ClazzSwitchActivity)
}
