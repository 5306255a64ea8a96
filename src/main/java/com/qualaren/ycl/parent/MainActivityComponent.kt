/*
 * Activity-scoped Dagger component that uses MainPresenterModule and ApplicationComponent bindings
 * to inject MainActivity.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [MainPresenterModule::class],dependencies = [ApplicationComponent::class])
interface  MainActivityComponent{
    fun inject(mainActivity: MainActivity)
}
