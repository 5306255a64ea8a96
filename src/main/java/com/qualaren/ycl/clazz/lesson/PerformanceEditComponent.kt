/*
 * Dagger component that fills PerformanceEditActivity's injected fields, using
 * ApplicationComponent's bindings plus the screen's PerformanceEditModule values.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class],
        modules = [PerformanceEditModule::class])
interface PerformanceEditComponent {
    fun inject(performanceEditActivity: PerformanceEditActivity)
}
