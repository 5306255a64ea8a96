/*
 * Injects HomeFragment from HomeModule plus the bindings exported by ApplicationComponent, scoped
 * by FragmentScope.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [HomeModule::class]
)
interface HomeFragmentComponent {
    fun inject(homeFragment: HomeFragment)
}
