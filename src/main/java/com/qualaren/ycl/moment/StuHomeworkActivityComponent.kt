/*
 * Activity-scoped Dagger component that takes application-wide bindings from ApplicationComponent
 * and StuHomeworkModule to inject StuHomeworkActivity's fields.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [StuHomeworkModule::class])
interface StuHomeworkActivityComponent {

    fun inject(activity: StuHomeworkActivity)
}
