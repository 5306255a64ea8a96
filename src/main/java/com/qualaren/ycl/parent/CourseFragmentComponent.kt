/*
 * Fragment-scoped Dagger component that combines the application component with CourseModule to
 * inject CourseFragment.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [CourseModule::class]
)
interface CourseFragmentComponent {
    fun inject(courseFragment: CourseFragment)
}
