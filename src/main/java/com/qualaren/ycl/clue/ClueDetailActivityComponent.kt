/*
 * Dagger component, scoped per activity, that combines the application component with
 * ClueDetailPresenterModule to inject ClueDetailActivity's presenter.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@Component(dependencies = [(ApplicationComponent::class)], modules = [(ClueDetailPresenterModule::class)])
@ActivityScope
interface ClueDetailActivityComponent {

    fun inject(clueDetailActivity: ClueDetailActivity)

}
