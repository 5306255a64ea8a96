/*
 * A fragment-scoped Dagger component that builds the presenter from ClueListPagePresenterModule
 * and the application component, then injects it.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [ApplicationComponent::class], modules = [ClueListPagePresenterModule::class])
interface ClueListPageFragmentComponent {
    fun inject(clueListPageFragment: ClueListPageFragment)
}
