/*
 * Dagger component for the learner edit activity, with activity scope, combining the application
 * component with LeanerInfoModule.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class],modules = [LeanerInfoModule::class])
interface LeanerInfoActivityComponent {
    fun inject(leanerInfoActivity: LeanerInfoActivity)
}
