/*
 * Dagger graph for the register screen, combining application-wide bindings with RegisterModule
 * and injecting RegisterActivity's presenter.
 */
package com.qualaren.ycl.user

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [(ApplicationComponent::class)], modules = [(RegisterModule::class)])
interface RegisterComponent {

    fun inject(registerActivity: RegisterActivity)

}
