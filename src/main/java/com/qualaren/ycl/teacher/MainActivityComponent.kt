/*
 * A Dagger component scoped to one activity. It builds MainPresenter from MainPresenterModule plus
 * the application component and injects it into MainActivity.
 */
package com.qualaren.ycl.teacher

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [MainPresenterModule::class], dependencies = [ApplicationComponent::class])
interface MainActivityComponent {
    fun inject(mainActivity: MainActivity)
}
