/*
 * A fragment-scoped Dagger component that uses the application component and the presenter module
 * to inject the approval list page fragment.
 */
package com.qualaren.ycl.teacher.approve

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ApproveListPagePresenterModule::class)])
interface ApproveListPageFragmentComponent {
    fun inject(approveListPageFragment: ApproveListPageFragment)
}
