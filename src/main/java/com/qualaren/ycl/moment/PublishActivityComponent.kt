/*
 * Dagger component for the publish screen. It uses ApplicationComponent and PublishPresenterModule
 * to inject PublishActivity.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [PublishPresenterModule::class])
interface PublishActivityComponent {

    fun inject(publishActivity: PublishActivity)
}
