/*
 * Fragment-scoped Dagger component that injects PerformanceModule bindings, built on top of the
 * application component, into PerformanceFragment.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [(ApplicationComponent::class)],
        modules = [PerformanceModule::class])
interface PerformanceComponent {
    fun inject(performanceFragment: PerformanceFragment)
}
