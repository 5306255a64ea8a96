/*
 * Loads the answer detail for one answer id and hands it to SurveyAnswersActivity. The API client
 * is built at construction from the application's retrofit instance. attach runs a single Rx
 * request that does its network work on the io scheduler and delivers on the main thread. The
 * request is bound to the activity's DESTROY event, and a successful result goes to
 * displaySurveyAnswersDetail. detach does nothing.
 */
package com.welvidor.qualaren.survey

import com.teltalor.base.BaseApplication
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.mvp.BasePresenter
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyAnswersDetail
import com.welvidor.ycldeu.survey_api.http.SurveyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SurveyAnswersPresenter(private val mView: SurveyAnswersActivity,
                             private val mLifecycleProvider: LifecycleProvider<ActivityEvent>,
                             private val mAnswerId: String
) : BasePresenter {

    private var mSurvey: Survey? = null
    /**
     * Runs during construction, so the view's application must already be a BaseApplication, or
     * the cast throws ClassCastException.
     */
    private val mApi: SurveyApi = run {
        val retrofit = (mView.application as BaseApplication).applicationComponent.retrofit
        SurveyApi(retrofit)
    }

    override fun attach() {
        // Order matters: ZflApiFunction maps the response first, work runs on io, and results
        // return on the main thread for the view call. Binding to DESTROY ends the stream when the
        // activity is destroyed, so no callback reaches a dead view.
        mApi.fetchAnswer(mAnswerId)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<SurveyAnswersDetail>(mView) {
                    // Only successful results reach the view here.
                    override fun onApiNext(t: SurveyAnswersDetail) {
                        mView.displaySurveyAnswersDetail(t)
                    }
                })
    }

    override fun detach() {

    }
}
