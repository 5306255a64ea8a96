/*
 * Dagger component for the learner detail activity, with activity scope, built on the application
 * component plus LeanerDetailModule.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [(LeanerDetailModule::class)])
interface LeanerDetailActivityComponent {
    fun inject(leanerDetailActivity: LeanerDetailActivity)
}
