/*
 * Dagger component that injects either page fragment, drawing on ApplicationComponent bindings and
 * on the page module's view, lifecycle, flag and page name.
 */
package com.qualaren.ycl.etv

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [ApplicationComponent::class], modules = [MyEtvPageModule::class])
interface MyEtvPageComponent {

    fun inject(fragment: MyEtvWorksPageFragment)

    fun inject(fragment: MyEtvLikedPageFragment)

}
