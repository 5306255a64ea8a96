/*
 * Fragment-scoped Dagger component that combines HomeworkModule with ApplicationComponent's
 * bindings to inject HomeworkFragment.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = [HomeworkModule::class], dependencies = [ApplicationComponent::class])
interface HomeworkComponent {
    fun inject(homeworkFragment: HomeworkFragment)
}
