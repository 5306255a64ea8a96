/*
 * Dagger component for the moment list screen. It takes application-wide bindings from
 * ApplicationComponent and screen bindings from MomentListModule, and injects MomentListActivity.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [MomentListModule::class])
interface MomentListActivityComponent{
    fun inject(momentListActivity: MomentListActivity)
}
