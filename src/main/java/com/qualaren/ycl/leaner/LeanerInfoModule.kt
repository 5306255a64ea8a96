/*
 * Dagger module that supplies the learner edit screen's view, activity, lifecycle provider,
 * learner info and id for injection. Unlike the other modules here, its info and id are non-null,
 * so the activity must check or default them before building it.
 */
package com.qualaren.ycl.leaner

import android.app.Activity
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp
import dagger.Module
import dagger.Provides

@Module
class LeanerInfoModule(private val view: LeanerInfoContract.View,
                      private val activity: Activity,
                      private val lifecycle: LifecycleProvider<ActivityEvent>,
                       private val leanerInfo: LeanerDetailResp.LeanerInfo,
                       private val leanerId:String
) {
    @Provides
    fun provideView():LeanerInfoContract.View{
        return view
    }
    @Provides
    fun provideLifecycle() : LifecycleProvider<ActivityEvent>{
        return  lifecycle
    }
    @Provides
    fun provideActivity():Activity{
        return  activity
    }
    @Provides
    fun provideClueResp() = leanerInfo
    @Provides
    fun provideLeanerId() = leanerId
}
