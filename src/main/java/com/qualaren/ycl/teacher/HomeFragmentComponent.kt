/*
 * Dagger component, scoped to the fragment, that builds HomeFragment's presenter from
 * HomePresenterModule and application-wide bindings and injects it.
 */
package com.qualaren.ycl.teacher

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [ApplicationComponent::class], modules = [HomePresenterModule::class])
interface HomeFragmentComponent {

    fun inject(homeFragment: HomeFragment)
}
