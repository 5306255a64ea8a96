/*
 * Activity-scoped Dagger component that injects TeacherScoreActivity from TeacherScoreModule and
 * the bindings ApplicationComponent exposes.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [(ApplicationComponent::class)], modules = [(TeacherScoreModule::class)])
interface TeacherScoreComponent {
    fun inject(activity: TeacherScoreActivity)
}
