/*
 * Dagger component for the add-follow screen, joining the application component with
 * AddFollowPresenterModule to fill the activity's injected presenter.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [AddFollowPresenterModule::class])
interface AddFollowActivityComponent {
    fun inject(addFollowActivity: AddFollowActivity)
}
