/*
 * A Dagger component at activity scope that depends on ApplicationComponent and uses StuInfoModule
 * to inject StuInfoActivity.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [StuInfoModule::class])
interface StuInfoComponent {
    fun inject(activity: StuInfoActivity)
}
