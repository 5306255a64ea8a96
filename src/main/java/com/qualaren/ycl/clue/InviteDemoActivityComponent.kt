/*
 * Dagger component for the invite screen; it combines application bindings with
 * InviteDemoPresenterModule to inject InviteDemoActivity.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [InviteDemoPresenterModule::class]
)
interface InviteDemoActivityComponent {
    fun inject(inviteDemoActivity: InviteDemoActivity)
}
