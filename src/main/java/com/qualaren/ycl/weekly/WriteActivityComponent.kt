/*
 * Activity-scoped Dagger component that injects WriteActivity, combining application-level
 * bindings with the view and lifecycle from WritePresenterModule.
 */
package com.qualaren.ycl.weekly

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [WritePresenterModule::class]
)
interface WriteActivityComponent {
    fun inject(writeActivity: WriteActivity)
}
