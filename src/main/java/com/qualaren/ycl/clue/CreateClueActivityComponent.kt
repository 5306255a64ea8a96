/*
 * Dagger component for the clue create screen; it combines application-wide bindings with
 * CreateCluePresenterModule to inject CreateClueActivity.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(
        dependencies = [ApplicationComponent::class],
    modules = [CreateCluePresenterModule::class]
)
interface CreateClueActivityComponent {
    fun inject(createClueActivity: CreateClueActivity)
}
