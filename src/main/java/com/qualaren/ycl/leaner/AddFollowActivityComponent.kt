/*
 * Activity-scoped Dagger component that injects AddFollowActivity from application-wide bindings
 * plus an AddFollowPresenterModule built with the clue id.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [AddFollowPresenterModule::class])
interface AddFollowActivityComponent {
    fun inject(addFollowActivity: AddFollowActivity)
}
