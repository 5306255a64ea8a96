/*
 * Activity-scoped Dagger component that fills ClazzListActivity's injected fields from
 * ApplicationComponent and ClazzListPresenterModule when inject is called.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [ClazzListPresenterModule::class])
interface ClazzListActivityComponent {

    fun inject(clazzListActivity: ClazzListActivity)

}
