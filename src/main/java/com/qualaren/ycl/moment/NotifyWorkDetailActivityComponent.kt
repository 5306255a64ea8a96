/*
 * Dagger component for the notify/work detail screen. It combines ApplicationComponent with
 * NotifyWorkDetailModule to inject NotifyWorkDetailActivity.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [NotifyWorkDetailModule::class])
interface NotifyWorkDetailActivityComponent {

    fun inject(activity: NotifyWorkDetailActivity)
}
