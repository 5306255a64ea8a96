/*
 * An activity-scoped Dagger component that uses the application component and the presenter module
 * to inject LeanerListActivity.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [LeanerListPresenterModule::class]
)
interface LeanerListActivityComponent {
    fun inject(leanerListActivity: LeanerListActivity)
}
