/*
 * Activity-scoped Dagger component that uses ApplicationComponent's bindings plus MyClazzModule to
 * inject MyClazzPageActivity.
 */
package com.qualaren.ycl.clazz

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(MyClazzModule::class))
interface MyClazzComponent {
    fun inject(act: MyClazzPageActivity)
}
