/*
 * A per-activity Dagger component that combines ApplicationComponent with ClueListPresenterModule
 * to inject ClueListActivity's fields.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ClueListPresenterModule::class))
interface ClueListActivityComponent {

    fun inject(clueListActivity: ClueListActivity)
}
