/*
 * Fragment-scoped Dagger component that ClazzListPageFragment builds in initData from
 * ApplicationComponent and ClazzListPagePresenterModule to inject mPresenter.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = [ApplicationComponent::class], modules = [ClazzListPagePresenterModule::class])
interface ClazzListPageFragmentComponent {

    fun inject(clazzListPageFragment: ClazzListPageFragment)
}
