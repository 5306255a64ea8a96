/*
 * Loads and deletes survey answers for one clue id on behalf of LearnerSurveyListActivity. attach
 * runs the first load. Each request runs on the io scheduler, is unwrapped by ZflApiFunction, is
 * delivered on the main thread and is dropped once the activity is destroyed. A successful delete
 * shows a toast, waits one second and then reloads the list.
 */
package com.welvidor.qualaren.survey

import com.teltalor.base.BaseApplication
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.welvidor.ycldeu.survey_api.http.SurveyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LearnerSurveyListPresenter (private val mView:LearnerSurveyListActivity,  private val mLifecycleProvider: LifecycleProvider<ActivityEvent>,
                                  private val mClueId:String): BasePresenter {


    private val mApi: SurveyApi

    /**
     * The Retrofit instance comes from the application component, so the application object must
     * be a BaseApplication or this cast throws.
     */
    init {
        val applicationComponent = (mView.application as BaseApplication).applicationComponent
        mApi = SurveyApi(applicationComponent.retrofit)
    }

    override fun attach() {
        refresh()
    }

    override fun detach() {

    }

    /**
     * A blank id returns before any request is made. The response is treated as a count: only a
     * value above zero shows the toast and triggers the reload, so a zero response leaves the list
     * unchanged.
     */
    fun deleteSurveyAnswer(id:String){
        if (id.isBlank())return
        mApi.deleteSurveyAnswer(id)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext {
                    if (it>0){
                        ToastUtils.shortToast("删除成功")
                    }
                }
                .delay(1000,TimeUnit.MILLISECONDS)
                .subscribe(
                        object : ZALoadingApiSubscriber<Int>(mView) {
                            // delay emits on RxJava's default computation scheduler, so this runs
                            // off the main thread. refresh still updates the view on the main
                            // thread because of its own observeOn.
                            override fun onApiNext(t: Int) {
                                if (t>0){
                                    refresh()
                                }
                            }
                        }
                )
    }

    private fun refresh(){
        mApi.fetchSurveyList(mClueId,"")
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        object : ZALoadingApiSubscriber<List<SurveyListItem>>(mView) {
                            override fun onApiNext(t: List<SurveyListItem>) {
                                mView.showList(t)
                            }

                            // A failed fetch still calls showList with an empty list, so the
                            // activity switches to its empty label instead of keeping old rows.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                mView.showList(emptyList())
                            }
                        }
                )
    }

}
