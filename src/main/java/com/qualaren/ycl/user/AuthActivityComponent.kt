/*
 * Dagger component that builds an activity-scoped graph from the application component and
 * AuthPresenterModule, then injects AuthActivity.
 */
package com.qualaren.ycl.user

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(AuthPresenterModule::class))
interface AuthActivityComponent {

  fun inject(authActivity: AuthActivity)
}
