/*
 * Fragment-scoped Dagger component, built on the application component, that injects
 * CheckListPageFragment using CheckListPageFragmentModule.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(
    modules = [CheckListPageFragmentModule::class],
    dependencies = [ApplicationComponent::class]
)
interface CheckListPageFragmentComponent {

    fun inject(signUpListPageFragment: CheckListPageFragment)

}
