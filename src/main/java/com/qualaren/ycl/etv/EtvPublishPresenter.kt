/*
 * Queues a video post instead of uploading it here. The init block builds ETvApi and CommonApi
 * from the application component, so the Application must implement IApplicationComponent. publish
 * hands the Uri, text and thumbnail path to EtvPublishCenter, then calls the activity's goBack.
 */
package com.qualaren.ycl.etv

import android.net.Uri
import com.teltalor.base.IApplicationComponent
import com.teltalor.base.http.api.CommonApi
import com.teltalor.reventon.mvp.BasePresenter
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.etv.data.EtvPublishCenter
import com.qualaren.ycl.etv_api.ETvApi

class EtvPublishPresenter(private val view: EtvPublishActivity, private val lifecycle: LifecycleProvider<ActivityEvent>) : BasePresenter {

    val mApi : ETvApi
    val mCommonApi : CommonApi

    init {
        val appComponent =
            (view.application as IApplicationComponent).applicationComponent
        mApi = ETvApi(appComponent.retrofit)
        // Uploads go through a separate Retrofit wrapper from the one given to ETvApi.
        mCommonApi = CommonApi((view.application as IApplicationComponent).applicationComponent.uploadRetrofitWrap)
    }

    fun publish(text : String, videoUri: Uri, thumbPath : String){
        EtvPublishCenter.add(videoUri, text, thumbPath)
        view.goBack()
    }

    override fun attach() {

    }

    override fun detach() {

    }
}
