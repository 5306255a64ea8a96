/*
 * Dagger module that supplies the view and lifecycle provider it was constructed with. These are
 * the two arguments MainPresenter's @Inject constructor asks for.
 */
package com.qualaren.ycl.parent

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import dagger.Module
import dagger.Provides

@Module
class MainPresenterModule(private val mView: MainContract.View, private val mLifecycleProvider: LifecycleProvider<ActivityEvent>){

    @Provides
    fun provideView() : MainContract.View {
        return mView
    }
    @Provides
    fun provideLifecycle() : LifecycleProvider<ActivityEvent> {
        return mLifecycleProvider
    }
}
