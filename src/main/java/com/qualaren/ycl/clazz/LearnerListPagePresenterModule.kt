/*
 * Dagger module supplying LearnerListPagePresenter's view, fragment lifecycle and optional learner
 * list from values given at construction; ClazzExApi is not provided here.
 */
package com.qualaren.ycl.clazz

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.qualaren.ycl.clazz_api.bean.LeanerBean
import dagger.Module
import dagger.Provides

@Module
class LearnerListPagePresenterModule(private val view: LearnerListPageContract.View,
                                     private val lifecycle: LifecycleProvider<FragmentEvent>,
                                     private val leaners: List<LeanerBean>?) {
    @Provides
    fun provideView(): LearnerListPageContract.View {
        return view
    }

    @Provides
    fun provideLifecycle(): LifecycleProvider<FragmentEvent> {
        return lifecycle
    }

    /**
     * May return null, in which case the presenter's attach leaves the view's learner list unset.
     */
    @Provides
    fun provideLeaner(): List<LeanerBean>? {
        return leaners
    }
}
