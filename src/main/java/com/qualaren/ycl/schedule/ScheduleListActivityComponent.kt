/*
 * Activity-scoped Dagger component that injects ScheduleListActivity from
 * ScheduleListPresenterModule and objects exposed by ApplicationComponent.
 */
package com.qualaren.ycl.schedule

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

/**
 * 排课计划
 */
@ActivityScope
@Component(modules = [ScheduleListPresenterModule::class], dependencies = [ApplicationComponent::class])
interface ScheduleListActivityComponent {

    fun inject(scheduleListActivity: ScheduleListActivity)
}
