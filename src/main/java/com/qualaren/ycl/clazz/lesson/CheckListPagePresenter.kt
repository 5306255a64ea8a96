/*
 * Presenter for a lesson's check-in list: it loads the learners and then runs single or batch
 * attendance operations against the server. Loading starts from attach through
 * fetchLessonLearners. It reuses learners already held in the lesson bean, or else builds them
 * from the lesson detail and two enum lists. Every operation runs on the io scheduler, delivers on
 * the main thread, and is bound until the fragment's view is destroyed. On success each operation
 * calls refresh, which empties the shared mLessonBean's learner list so the next load goes to the
 * server.
 */
package com.qualaren.ycl.clazz.lesson

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.welvidor.ycldeu.survey_api.http.SurveyApi
import com.qualaren.ycl.clazz.event.SignStatusEvent
import com.qualaren.ycl.clazz.http.ClazzApi
import com.qualaren.ycl.clazz_api.bean.CheckBean
import com.qualaren.ycl.clazz_api.bean.LessonBean
import com.qualaren.ycl.clazz_api.http.ClazzExApi
import com.qualaren.ycl.clazz_api.http.resp.LessonDetailResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * 上课记录
 */
class CheckListPagePresenter @Inject constructor(private val mView: CheckListPageContract.View,
                                                 private val mLifeCycle: LifecycleProvider<FragmentEvent>,
                                                 private val mLessonBean: LessonBean,
                                                 private val mClazzApi: ClazzApi,
                                                 private val mClazzExApi: ClazzExApi,
                                                 private val mSurveyApi: SurveyApi
) : CheckListPageContract.Presenter {

    /**
     * Operation codes for doBatch; any value other than OP_REMOVE, OP_LEAVE or OP_ABSENCE, OP_SIGN
     * included, falls through to the sign request.
     */
    companion object {
        const val OP_REMOVE = 1
        const val OP_LEAVE = 2
        const val OP_ABSENCE = 3
        const val OP_SIGN = 4
    }


    private var mDispose: Disposable? = null

    /**
     * The first load uses the injected lesson bean, so what is shown depends on whether that bean
     * already holds learners.
     */
    override fun attach() {
        fetchLessonLearners(mLessonBean)
    }

    override fun detach() {

    }

    /**
     * A non-empty lessonBean.leaner is shown without a network call. An empty one triggers a
     * server load. Either way the result is written back with updateLeaner before the view is
     * updated.
     */
    override fun fetchLessonLearners(lessonBean: LessonBean) {
        RxUtils.disposable(mDispose)
        Observable.just(lessonBean.leaner)
                .flatMap {
                    if (it.isEmpty()) {
                        // zip emits only once the detail and both enum lists have arrived, and an
                        // error in any one fails the whole load. Each student becomes a CheckBean
                        // whose insType and checkStatus are looked up by code, with a null code
                        // looked up as "".
                        Observable.zip(mClazzExApi.fetchLessonDetail(lessonBean.id).map(ZflApiFunction()),
                                EnumRepo.getInstance().insType,
                                EnumRepo.getInstance().classInsStatus,
                                Function3<LessonDetailResp, List<EnumResp>, List<EnumResp>, List<CheckBean>> { lessonDetail, insEnums, statusEnum ->
                                    (lessonDetail.students ?: emptyList()).asSequence()
                                            .map { resp ->
                                                CheckBean(resp).also {
                                                    it.insType = EnumRepo.getInstance().findEnum(insEnums, resp.type ?: "")
                                                    it.checkStatus = EnumRepo.getInstance().findEnum(statusEnum, resp.status
                                                            ?: "")

                                                }
                                            }

                                            .toList()
                                }
                        )
                                .subscribeOn(Schedulers.io())
                    } else {
                        // Wraps a copy of the held learners in a new list and emits it directly,
                        // with no request.
                        Observable.just(arrayListOf<CheckBean>().apply { addAll(it) })
                    }
                }
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<List<CheckBean>>(mView) {
                    // The batch option is enabled when at least one learner is unchecked, and the
                    // audition option when any learner's insTypeCode is "E". For example, three
                    // learners with one unchecked give updateBatchOption(true).
                    override fun onApiNext(t: List<CheckBean>) {
                        lessonBean.updateLeaner(t)
                        mView.displayLearners(lessonBean)
                        mView.updateBatchOption(t.any { it.isUnChecked })
                        mView.updateAuditionOption(t.any { "E" == it.insTypeCode })
                    }
                })
    }

    /**
     * Unchecked learners are skipped. The list is reloaded only when the returned count is above
     * zero, so a result of 0 leaves the screen unchanged.
     */
    override fun doUndo(position: Int, checkBean: CheckBean) {
        if (checkBean.isUnChecked) return
        mClazzApi
                .undoLesson(checkBean.id)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                    override fun onApiNext(t: Int) {
                        if (t > 0) {
                            refresh()
                        }
                    }
                })
    }

    /**
     * Returns early when the current status code is "F". After the sign request succeeds, the
     * status enum list is fetched, and refresh runs only once it arrives; a failure in either step
     * skips the refresh.
     */
    override fun doSign(position: Int, checkBean: CheckBean) {
        if (checkBean.checkStatus?.code == "F") return

        mClazzApi
                .signLesson(checkBean.id)
                .map(ZflApiFunction())
                .flatMap { EnumRepo.getInstance().classInsStatus }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<List<EnumResp>>(mView) {
                    override fun onApiNext(t: List<EnumResp>) {
                        refresh()
                    }
                })
    }

    /**
     * Returns early when the current status code is already "A"; otherwise the list is reloaded
     * after the request succeeds.
     */
    override fun doAbsent(position: Int, checkBean: CheckBean) {
        if (checkBean.checkStatus?.code == "A") return
        mClazzApi
                .absentLesson(checkBean.id)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                    override fun onApiNext(t: Int) {
                        refresh()
                    }
                })
    }

    /**
     * Returns early when the current status code is already "H"; otherwise the list is reloaded
     * after the request succeeds.
     */
    override fun doLeave(position: Int, checkBean: CheckBean) {
        if (checkBean.checkStatus?.code == "H") return
        mClazzApi
                .leaveLesson(checkBean.id)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                    override fun onApiNext(t: Int) {
                        refresh()
                    }
                })
    }

    /**
     * No status guard: the remove request is always sent, and the list is reloaded on success.
     */
    override fun doRemove(position: Int, checkBean: CheckBean) {
        mClazzApi
                .removeLesson(checkBean.id)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<Int>(mView) {
                    override fun onApiNext(t: Int) {
                        refresh()
                    }
                })
    }

    /**
     * flatMap sends one request per id, and the responses may arrive out of order. toList collects
     * every count, so refresh runs once, after all requests succeed; any failure ends the chain
     * without a refresh. An empty ids list still emits an empty list and refreshes. For example,
     * two ids with OP_LEAVE give two leave requests and one reload.
     */
    override fun doBatch(operation: Int, ids: List<String>) {
        Observable.fromIterable(ids).flatMap {
            when (operation) {
                OP_ABSENCE -> mClazzApi.absentLesson(it)
                OP_LEAVE -> mClazzApi.leaveLesson(it)
                OP_REMOVE -> mClazzApi.removeLesson(it)
                else -> mClazzApi.signLesson(it)
            }
        }
                .map(ZflApiFunction())
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<List<Int>>(mView) {
                    override fun onApiNext(t: List<Int>) {
                        refresh()
                    }
                })
    }

    /**
     * Clearing the shared learner list is what forces fetchLessonLearners down the server path;
     * without it the old list would be shown again.
     */
    private fun refresh() {
        mLessonBean.leaner.clear()
        fetchLessonLearners(mLessonBean)
    }

    /**
     * Posts a SignStatusEvent carrying this lesson's id, the student id and the status to the
     * default EventBus.
     */
    private fun notifySignStatusChange(stuId: String, status: String) {
        EventBus.getDefault().post(SignStatusEvent(mLessonBean.id, stuId, status))
    }

    /**
     * Fetches the survey list for the given lesson's id and passes the items straight to the view.
     */
    override fun checkAuditionSurveyAnswerList(lessonBean: LessonBean) {
        mSurveyApi.fetchSurveyList("", lessonBean.id).map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifeCycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ZALoadingApiSubscriber<List<SurveyListItem>>(mView) {
                    override fun onApiNext(t: List<SurveyListItem>) {
                        mView.showSurveyAnswerList(t)
                    }
                })
    }
}
