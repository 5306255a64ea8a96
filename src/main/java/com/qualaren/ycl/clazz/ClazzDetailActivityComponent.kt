/*
 * A Dagger component in activity scope that combines the application component with the presenter
 * module to inject ClazzDetailActivity.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [ClazzDetailPresenterModule::class])
interface ClazzDetailActivityComponent {
    fun inject(clazzDetailActivity: ClazzDetailActivity)
}
