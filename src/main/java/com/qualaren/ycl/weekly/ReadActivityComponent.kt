/*
 * Dagger component that injects ReadActivity's presenter. It takes the view, lifecycle and bean
 * from ReadPresenterModule and shared bindings from ApplicationComponent.
 */
package com.qualaren.ycl.weekly

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [ReadPresenterModule::class])
interface ReadActivityComponent {
    fun inject(readActivity: ReadActivity)
}
