/*
 * Fragment-scoped Dagger component that injects ArrangeListPagePresenter into
 * ArrangeListPageFragment, using the application component and the presenter module.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ArrangeListPagePresenterModule::class]
)
interface ArrangeListPageFragmentComponent {

    fun inject(arrangeFragment: ArrangeListPageFragment)
}
