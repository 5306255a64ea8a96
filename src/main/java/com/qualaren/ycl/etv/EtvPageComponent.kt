/*
 * Fragment-scoped Dagger component that injects ETvPageFragment, using ApplicationComponent
 * bindings plus EtvPageModule.
 */
package com.qualaren.ycl.etv

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [ApplicationComponent::class], modules = [EtvPageModule::class])
interface EtvPageComponent {
    fun inject(pageFragment: ETvPageFragment)
}
