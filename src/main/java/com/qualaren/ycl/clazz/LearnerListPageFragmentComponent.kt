/*
 * Fragment-scoped Dagger component that combines ApplicationComponent bindings with
 * LearnerListPagePresenterModule to inject LearnerListPageFragment's presenter.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [(ApplicationComponent::class)], modules = [(LearnerListPagePresenterModule::class)])
interface LearnerListPageFragmentComponent {
    fun inject(learnerListPageFragment: LearnerListPageFragment)
}
