/*
 * An activity-scoped Dagger component that builds the detail screen's graph from
 * StuClazzDetailModule plus ApplicationComponent.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [StuClazzDetailModule::class], dependencies = [ApplicationComponent::class])
interface StuClazzDetailComponent {

    fun inject(act: StuClazzDetailActivity)
}
