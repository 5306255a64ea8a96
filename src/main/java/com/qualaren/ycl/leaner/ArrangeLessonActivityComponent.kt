/*
 * Activity-scoped Dagger component that takes dependencies from ApplicationComponent and
 * ArrangeLessonPresenterModule and injects ArrangeLessonActivity's fields.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [ArrangeLessonPresenterModule::class])
interface ArrangeLessonActivityComponent {
    fun inject(arrangeLessonActivity: ArrangeLessonActivity)
}
