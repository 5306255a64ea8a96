/*
 * Dagger component that combines LessonHomeworkModule with the application component and fills the
 * activity's @Inject fields.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [LessonHomeworkModule::class])
interface LessonHomeworkActivityComponent {
    fun inject(activity: LessonHomeworkActivity)
}
