/*
 * Dagger component in FragmentScope that combines MyModule with the application-wide
 * ApplicationComponent to inject MyFragment.
 */
package com.qualaren.ycl.parent

import com.teltalor.base.ApplicationComponent
import com.teltalor.reventon.scope.FragmentScope

import dagger.Component

@Component(
        modules = [
            MyModule::class
        ],
        dependencies = [
            ApplicationComponent::class
        ]
)
@FragmentScope
interface MyFragmentComponent {

    fun inject(myFragment: MyFragment)

}
