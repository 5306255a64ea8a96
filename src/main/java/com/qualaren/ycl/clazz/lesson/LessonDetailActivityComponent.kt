/*
 * Activity-scoped Dagger component that combines ApplicationComponent bindings with
 * LessonDetailPresenterModule to inject LessonDetailActivity.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(ApplicationComponent::class),modules = arrayOf(LessonDetailPresenterModule::class))
interface LessonDetailActivityComponent {
    fun inject(activity:LessonDetailActivity)
}
