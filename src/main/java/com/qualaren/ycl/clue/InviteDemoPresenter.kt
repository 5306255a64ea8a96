/*
 * Drives a step-by-step choice of class type, then level, then time slot for inviting a contact to
 * a demo class, and then submits the invite together with survey answers. Each choice list is
 * fetched from ClueApi and shown by the view as a dialog; the view hands the pick back through the
 * matching update method, which stores it in a nullable field. Storing an earlier step clears the
 * later ones, so the Next control is on only while all three picks are set. submit reads the
 * survey stored by loadInviteSurvey, so that load must complete first. Every request runs on the
 * io scheduler, delivers on the main thread and stops delivering once the activity is destroyed.
 */
package com.qualaren.ycl.clue

import com.teltalor.base.bean.ContactBean
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.ZflBaseApiResult
import com.teltalor.base.http.resp.SimpleCodeResp
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyFillResult
import com.welvidor.ycldeu.survey_api.http.SurveyApi
import com.qualaren.ycl.clazz_api.http.req.InviteListenReq
import com.qualaren.ycl.clazz_api.http.resp.ClassTimeResp
import com.qualaren.ycl.clazz_api.http.resp.ClassTypeResp
import com.qualaren.ycl.clazz_api.http.resp.ClazzTypeResp
import com.qualaren.ycl.clue.http.ClueApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class InviteDemoPresenter @Inject constructor(private val mView: InviteDemoContract.View,
                                              private val mLifecycle: LifecycleProvider<ActivityEvent>,
                                              private val mContactBean: ContactBean,
                                              private val mClueApi: ClueApi,
                                              private val mSurveyApi: SurveyApi) : InviteDemoContract.Presenter {

    /**
     * The current picks; null means not chosen yet, and each later pick is only valid under the
     * earlier one.
     */
    private var mClazzType: ClazzTypeResp? = null
    private var mClazzLevel: ClassTypeResp? = null
    private var mClassTimeResp: ClassTimeResp? = null
    /**
     * Set by loadInviteSurvey and sent back with the answers in submit.
     */
    private var mSurvey: Survey? = null

    override fun attach() {
        mView.displayContact(mContactBean)
    }

    override fun detach() {
    }

    override fun chooseClazzType() {
        // ZflApiFunction turns the wrapped response into the plain list the subscriber is typed
        // for, and the DESTROY binding drops results that arrive after the activity is gone.
        mClueApi.fetchClazzType().map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<ClazzTypeResp>>(mView) {
                    override fun onApiNext(t: List<ClazzTypeResp>) {
                        mView.displayClazzTypeDialog(t)
                    }
                })
    }

    /**
     * Storing a type clears the earlier level and time, since they belong to a type.
     */
    override fun updateClazzType(clazzType: ClazzTypeResp) {
        mClazzLevel = null
        mClassTimeResp = null
        mClazzType = clazzType
        updateNextEnable()
    }

    override fun chooseClazzLevel() {
        // Levels are fetched per type, so with no type chosen the call returns without a request
        // or a dialog.
        mClazzType?: return
        mClueApi.fetchClass(mClazzType!!.id)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<ClassTypeResp>>(mView) {
                    override fun onApiNext(t: List<ClassTypeResp>) {
                        // Only levels with a positive total are offered; for example, totals of 0,
                        // 2 and 5 leave just the last two.
                        mView.displayClazzLevelDialog(t.filter { it.total>0 })
                    }
                })
    }

    override fun chooseTime() {
        // Times are fetched per level, so with no level chosen nothing happens.
        mClazzLevel?: return
        mClueApi.fetchClassTime(mClazzLevel!!.id)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<ClassTimeResp>>(mView) {
                    override fun onApiNext(t: List<ClassTimeResp>) {
                        mView.displayTimeDialog(t)
                    }
                })
    }

    override fun updateClazzLevel(clazzLevel: ClassTypeResp) {
        // The time belongs to a level, so storing a level clears it.
        mClassTimeResp = null
        mClazzLevel = clazzLevel
        updateNextEnable()
    }

    override fun updateClassTime(classTimeResp: ClassTimeResp) {
        mClassTimeResp = classTimeResp
        updateNextEnable()
    }

    override fun submit(clueId: Long, surveyFillResult: SurveyFillResult) {
        val req = InviteListenReq()
        // Both the level and the time must be chosen or nothing is sent; the type itself is not
        // part of the request.
        mClazzLevel?: return
        mClassTimeResp?: return
        req.clsDefId = mClazzLevel!!.id.toString()
        req.clsDefName = mClazzLevel!!.name
        req.clsInsId = mClassTimeResp!!.id
        req.clsInsName = mClassTimeResp!!.name
        // These two requests are only built here and run when zip subscribes below.
        val inviteListen = mClueApi.inviteListen(clueId, req)
        // A failed survey submission does not block the invite result
        val submit = mSurveyApi.submit(clueId.toString(), mSurvey!!,
                mutableListOf<SurveyFillResult>(surveyFillResult)).onErrorReturn { ZflBaseApiResult<Map<String, Long>>() }
        // zip waits for both responses and passes on only the invite result; because a survey
        // error was turned into an empty result, only an invite failure ends the stream with an
        // error.
        Observable.zip(inviteListen, submit, BiFunction<SimpleCodeResp, ZflBaseApiResult<Map<String, Long>>, SimpleCodeResp> {
            simpleCodeResp, _ -> simpleCodeResp
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<SimpleCodeResp>(mView) {
                    override fun onApiNext(t: SimpleCodeResp) {
                        mView.submitSuccess()
                    }
                })
    }

    override fun loadInviteSurvey() {
        mSurveyApi.fetchSurvey("clueInvite")
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Survey>(mView) {
                    override fun onApiNext(t: Survey) {
                        // Kept so that submit can send this survey with the answers.
                        mSurvey = t
                        mView.displaySurvey(t)
                    }
                })
    }

    /**
     * Next is enabled only when type, level and time are all set.
     */
    private fun updateNextEnable() {
        mView.showNext(mClazzType != null && mClazzLevel != null && mClassTimeResp != null)
    }
}
