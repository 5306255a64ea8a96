/*
 * Loads a survey by its code when attached, keeps it, and shows it in the activity. submit() reads
 * the activity's current fill result, stops with a toast naming the first unanswered mandatory
 * question, and otherwise posts the answers. Both requests are mapped through ZflApiFunction, run
 * on the io scheduler, deliver on the main thread, and are bound to the activity until DESTROY.
 * submit() does nothing until the fetch started in attach() has succeeded and set mSurvey. A
 * non-empty response map counts as success: it posts SurveyFinishedEvent and closes the screen.
 */
package com.welvidor.qualaren.survey

import com.teltalor.base.BaseApplication
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.reventon.mvp.BasePresenter
import com.teltalor.reventon.ui.BaseDisplayView
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult
import com.welvidor.ycldeu.survey_api.bean.SurveyFinishedEvent
import com.welvidor.ycldeu.survey_api.http.SurveyApi
import com.qualaren.ycl.clazz_api.http.ClazzExApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class SurveyFillPresenter(
    private val mView: SurveyFillActivity,
    private val mLifecycleProvider: LifecycleProvider<ActivityEvent>,
    private val mSurveyCode: String,
) : BasePresenter {

    private val mApi: SurveyApi
    /**
     * Built on first access from the same application retrofit instance that mApi uses.
     */
    private val mClazzExApi: ClazzExApi by lazy {
        ClazzExApi((mView.application as BaseApplication).applicationComponent.retrofit)
    }

    init {
        mApi = SurveyApi((mView.application as BaseApplication).applicationComponent.retrofit)
    }

    /**
     * Stays null until the fetch in attach() delivers, and submit() returns silently while it is
     * null.
     */
    private var mSurvey: Survey? = null

    override fun attach() {
        mView.updateTitle()
        // The fetch is keyed by the survey code given to the constructor.
        mApi.fetchSurvey(mSurveyCode)
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<Survey>(mView) {
                override fun onApiNext(t: Survey) {
                    // Cached so that submit() can send the same Survey object back with the
                    // answers.
                    mSurvey = t
                    mView.displaySurvey(t)
                }
            })
    }

    override fun detach() {
    }

    fun submit() {
        val survey = mSurvey ?: return
        // A null result from the view ends the submit with no message.
        val result = mView.getCurrentSurveyFillResult() ?: return
        // 判断是否全部答完
        if (!result.isFilled) {
            // The indices are zero-based and the toast numbers questions from one, so index 2 is
            // shown as question 3.
            ToastUtils.shortToast("第${result.unFilledMandatoryQuestions[0] + 1}个题目尚未完成")
            return
        }
        // The single result is wrapped in a mutable list and sent together with its own referId
        // and the cached survey.
        mApi.submit(result.referId, survey, mutableListOf(result))
            .map(ZflApiFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ZALoadingApiSubscriber<Map<String, Long>>(mView) {
                override fun onApiNext(t: Map<String, Long>) {
                    // Success is judged only by whether the response map has entries; an empty map
                    // shows the failure toast and keeps the screen open.
                    if (t.isNotEmpty()) {
                        ToastUtils.shortToast("提交成功")
                        // Posted before exit() so that subscribers learn the survey is finished
                        // even though this screen is closing.
                        EventBus.getDefault().post(SurveyFinishedEvent())
                        // 关闭当前界面
                        mView.exit()
                    } else {
                        ToastUtils.shortToast("提交失败")
                    }
                }
            })
    }
}
