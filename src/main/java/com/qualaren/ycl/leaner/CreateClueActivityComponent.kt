/*
 * Dagger component that injects CreateClueActivity, using application bindings plus
 * CreateCluePresenterModule.
 */
package com.qualaren.ycl.leaner

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [CreateCluePresenterModule::class])
interface CreateClueActivityComponent {
    fun inject(createClueActivity: CreateClueActivity)
}
