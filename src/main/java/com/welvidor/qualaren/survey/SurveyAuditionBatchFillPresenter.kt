/*
 * Loads the "normalAuditionRecord" survey when attached, keeps it, and hands it with the learner
 * list to the activity for display. submit accepts only when every learner has a completed result
 * keyed by learner id. It then sends all results, in learner order, in one request with the lesson
 * id and the kept survey. A non-empty map reply shows success after a 1.5 s pause and closes the
 * activity, while an empty reply asks the user to retry. Both requests end at the activity's
 * DESTROY event, and submit does nothing until the load has succeeded.
 */
package com.welvidor.qualaren.survey

import com.teltalor.base.BaseApplication
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult
import com.welvidor.ycldeu.survey_api.http.SurveyApi
import com.qualaren.ycl.clazz_api.bean.CheckBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 批量填写体验课回访 presenter
 */
class SurveyAuditionBatchFillPresenter(
    private val view: SurveyAuditionBatchFillActivity,
    private val lifecycleProvider: LifecycleProvider<ActivityEvent>,
    private val lessonId:String,
    private val learners:List<CheckBean>,
) : BasePresenter {

    /**
     * Built on the application-wide Retrofit instance, so each presenter shares its client
     * settings.
     */
    private val api: SurveyApi = SurveyApi(BaseApplication.getInstance().applicationComponent.retrofit)

    /**
     * Set only by a successful load in attach; submit returns early while it is still null.
     */
    private var survey: Survey? = null

    override fun attach() {
        // The result arrives on the main thread through the loading subscriber given the view.
        api.fetchSurvey("normalAuditionRecord")
            .map(ZflApiFunction<Survey>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<Survey>(view) {
                override fun onApiNext(t: Survey) {
                    survey = t
                    view.showContent(t,learners)
                }
            })
    }

    override fun detach() {

    }

    /**
     * Keys of surveyResults must be learner ids; extra keys are ignored because the loop only
     * looks up the learners it was given.
     */
    fun submit(surveyResults:LinkedHashMap<String, out SurveyFillResult?>){
        val survey = this.survey?:return
        // An empty learner list or empty map starts this false, so submit then returns without any
        // toast.
        var success = learners.isNotEmpty() && surveyResults.isNotEmpty()
        val results = arrayListOf<SurveyFillResult>()
        for(learner in learners){
            val result = surveyResults[learner.id]
            if(result == null){
                success = false
                ToastUtils.shortToast("${learner.name}尚未完成")
                // Only the first failing learner is reported, one toast per tap.
                break
            }
            if(!result.isFilled){
                success = false
                // Question indexes are zero-based, so a first unfilled index of 2 shows as
                // question 3.
                ToastUtils.shortToast("${learner.name}的第${result.unFilledMandatoryQuestions[0] + 1}个题目尚未完成")
                break
            }
            // results keeps the learners' order.
            results.add(result)
        }
        if(!success) return
        api.submit(lessonId,survey,results)
            .map(ZflApiFunction<Map<String, Long>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .flatMap{map->
                if(map.isNotEmpty()) Observable.just(1).delay(1500,TimeUnit.MILLISECONDS) else Observable.just(0)
            }
            .subscribe(object : ZALoadingApiSubscriber<Int>(view){
                // t is 1 only when the server returned a non-empty map, delivered after the 1.5 s
                // delay, and 0 otherwise.
                override fun onApiNext(t: Int) {
                    if(t > 0){
                        ToastUtils.shortToast("提交成功")
                        view.exit()
                    } else {
                        ToastUtils.shortToast("提交失败,请重试")
                    }
                }
            })
    }
}
