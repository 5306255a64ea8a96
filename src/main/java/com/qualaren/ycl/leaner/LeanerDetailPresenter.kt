/*
 * Presenter for a student detail screen. It fetches the student's balance details and info details
 * in parallel with a status enum list and merges them into one cached LeanerDetailResp. On success
 * it sends contact and hour summaries to the view, then starts independent requests for follow
 * records, joined classes, the first growth-record page and answered surveys. Growth records are
 * paged by a cursor: mGrowthLastId, mHasMore and mLoadMoreDisposable are shared by
 * fetchGrowthRecord and loadMoreGrowth. Every request runs on the io scheduler, delivers on the
 * main thread and is cut off at the activity's DESTROY event.
 */
package com.qualaren.ycl.leaner

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.teltalor.base.bean.ContactBean
import com.teltalor.base.ext.withMost2Decimals
import com.teltalor.base.http.ZAApiSubscriber
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.resp.EnumResp
import com.teltalor.base.repository.EnumRepo
import com.teltalor.base.transition.TransitionRepository
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.welvidor.ycldeu.survey_api.bean.Survey
import com.welvidor.ycldeu.survey_api.bean.SurveyListItem
import com.welvidor.ycldeu.survey_api.http.SurveyApi
import com.qualaren.ycl.clue_api.bean.FollowBean
import com.qualaren.ycl.floo.Floo
import com.qualaren.ycl.growth.bean.GrowthRecordBean
import com.qualaren.ycl.growth.http.GrowthApi
import com.qualaren.ycl.growth.http.resp.GrowthRecordResp
import com.qualaren.ycl.leaner.bean.CourseBean
import com.qualaren.ycl.leaner.http.LeanerApi
import com.qualaren.ycl.leaner.http.resp.CourseResp
import com.qualaren.ycl.leaner.http.resp.LeanerDetailResp

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * 学员详情
 */
class LeanerDetailPresenter @Inject constructor(
        private val mView: LeanerDetailContract.View,
        private val mLifecycle: LifecycleProvider<ActivityEvent>,
        private val mStudentId: String?,
        private val mApi: LeanerApi,
        private val mGrowthApi: GrowthApi,
        private val mSurveyApi: SurveyApi
) : LeanerDetailContract.Presenter {

    /**
     * Merged detail cached by fetchDetail. It stays null until the first success, so toAddClue,
     * updateLeanerInfo and check2ArrangeLesson do nothing and getClueBean returns null before
     * then.
     */
    private var mLeanerDetailResp: LeanerDetailResp? = null

    /**
     * Subscriber of the running load-more request, stored in onStart. loadMoreGrowth checks it
     * with RxUtils.isDisposable before starting another page.
     */
    private var mLoadMoreDisposable: Disposable? = null
    /**
     * Paging cursor: the id of the last record of the previous page, or Long.MAX_VALUE for the
     * first request. A page ending with id 981 makes the next call pass 981.
     */
    private var mGrowthLastId = Long.MAX_VALUE
    /**
     * Load-more treats a page of exactly this size as a sign that more records may follow.
     */
    private val mPageSize = 20
    //是否还有更多
    private var mHasMore = true

    /**
     * Starts the whole load chain; the follow-up requests are only triggered from fetchDetail's
     * success callback.
     */
    override fun attach() {
        fetchDetail()
    }

    fun fetchDetail() {
        // zip emits once, after all three sources have emitted. An error from any of them fails
        // the whole request, and then nothing is displayed or cached. A null student id is sent as
        // an empty string.
        Observable.zip(
                mApi.fetchStudentBalanceDetail(mStudentId ?: "").map(ZflApiFunction()),
                mApi.fetchStudentInfoDetail(mStudentId ?: "").map(ZflApiFunction()),
                EnumRepo.getInstance().classInsStatus,
                Function3<LeanerDetailResp, LeanerDetailResp.LeanerInfo, List<EnumResp>, LeanerDetailResp> { resp, stuInfo, enums ->
                    //线索状态
                    if (resp.clue != null && EnumRepo.getInstance().findEnum(enums, resp.clue.status) != null) {
                        // status is overwritten only when a clue exists and its status matches an
                        // enum entry; otherwise the value from the response is kept.
                        resp.status = EnumRepo.getInstance().findEnum(enums, resp.clue.status)!!.name
                    }
                    // The info response is attached to the balance response so that one object
                    // carries both; updateLeanerInfo later forwards it.
                    resp.leanerInfo = stuInfo
                    resp
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent<LeanerDetailResp>(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<LeanerDetailResp>(mView) {
                    override fun onApiNext(t: LeanerDetailResp) {
                        // Cached before the follow-up requests start, so the navigation actions
                        // work as soon as this callback has run.
                        mLeanerDetailResp = t

                        // Gender "M" maps to 1; any other value, including null, maps to 2.
                        mView.displayContact(ContactBean(t.studentName, t.phone, if ("M" == t.gender) 1 else 2))
                        mView.displayInfo(mutableListOf<Pair<String, String>>().apply {
                            val allHours: String
                            // Gift hours are appended in parentheses only when positive. For
                            // example, totalHour 30 and giveHour 5 give "30 (赠送课时:5)", with both
                            // numbers formatted by withMost2Decimals.
                            if (t.giveHour > 0) {
                                allHours = "" + t.totalHour.withMost2Decimals() + " (赠送课时:" + t.giveHour.withMost2Decimals() + ")"
                                add(Pair("课时总计: ", allHours))
                            } else {
                                allHours = "" + t.totalHour.withMost2Decimals()
                                add(Pair("课时总计: ", allHours))
                            }
                            // Remaining hours are total minus finished, e.g. 30 − 12.5 = 17.5. The
                            // unscheduled balance is appended only when it is positive.
                            val remainHours = t.totalHour - t.finished
                            if (t.balance > 0) {
                                add(Pair("剩余课时: ", "" + remainHours.withMost2Decimals() + " (未排课时:" + t.balance.withMost2Decimals() + ")"))
                            } else {
                                add(Pair("剩余课时: ", "" + remainHours.withMost2Decimals()))
                            }
                            //客户信息
                            add(Pair("家长姓名: ", "暂无"))
                            add(Pair("课程级别: ", t.clue?.levelName ?: "暂无"))
                        })

                        //跟进信息
                        t.clue?.let {
                            // Follow records are requested only when a clue exists. The other
                            // three requests always run, and their results can arrive in any
                            // order.
                            fetchRecord(it.id)
                        }
                        //已报班级
                        fetchJoinedCourse(t.studentId)
                        //成长记录
                        fetchGrowthRecord()
                        //已填写问卷
                        fetchAnsweredSurvey()
                    }
                })
    }

    /**
     * 获取相应的跟进记录，有线索才有线索跟进
     */
    fun fetchRecord(clueId: String) {
        // Each item is converted to a FollowBean and collected into one list. An empty list skips
        // displayRecord, so the view keeps its previous content.
        mApi.fetchFollow(clueId)
                .map(ZflApiFunction())
                .flatMap { beans -> Observable.fromIterable(beans) }
                .map { bean -> FollowBean(bean) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent<List<FollowBean>>(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<FollowBean>>() {
                    override fun onApiNext(followBean: List<FollowBean>) {
                        if (followBean.isNotEmpty()) {
                            mView.displayRecord(followBean)
                        }
                    }
                })
    }

    /**
     * 已报班级
     */
    fun fetchJoinedCourse(studentId: String) {
        // Each class is paired with its status from the class status enum list. classStatusEnum
        // stays null when findEnum has no match.
        Observable.zip<List<CourseResp>, List<EnumResp>, List<CourseBean>>(
                mApi.fetchJoinedCourse(studentId).map(ZflApiFunction()),
                EnumRepo.getInstance().classStatus,
                BiFunction { courses, enums ->
                    mutableListOf<CourseBean>().apply {
                        /**
                         * 班级状态枚举赋值
                         */
                        for (resp in courses) {
                            val bean = CourseBean(resp)
                            bean.classStatusEnum = EnumRepo.getInstance().findEnum(enums, resp.classStatus)
                            add(bean)
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent<List<CourseBean>>(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<CourseBean>>() {
                    override fun onApiNext(courseBeans: List<CourseBean>) {
                        // An empty class list is not sent to the view.
                        if (!courseBeans.isEmpty()) {
                            mView.displayCourse(courseBeans)
                        }
                    }
                })
    }

    /**
     * Loads a page from the current cursor without resetting it. It only clears mHasMore on an
     * empty page and, unlike loadMoreGrowth, never checks the page size.
     */
    fun fetchGrowthRecord() {
        mGrowthApi.fetchGrowthRecordWithId(mStudentId ?: "", mGrowthLastId, mPageSize)
                .map(ZflApiFunction())
                .flatMap(object : Function<List<GrowthRecordResp>, ObservableSource<List<GrowthRecordBean>>> {
                    override fun apply(recordResp: List<GrowthRecordResp>): ObservableSource<List<GrowthRecordBean>> {
                        if (recordResp.isEmpty()) {
                            mHasMore = false
                        } else {
                            // The cursor is taken from the unfiltered page, so records dropped by
                            // the media filter below still advance paging.
                            mGrowthLastId = recordResp.last().id.toLong()
                        }
                        // Only records whose imageVideoBean has a non-null, non-empty media list
                        // are kept. A page of 20 with 3 such records displays 3.
                        return Observable.fromIterable(recordResp)
                                .map { resp -> GrowthRecordBean(resp) }
                                .filter { bean ->
                                    bean.imageVideoBean?.medias != null && bean.imageVideoBean!!.medias!!.isNotEmpty()
                                }
                                .toList()
                                .toObservable()
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent<List<GrowthRecordBean>>(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<GrowthRecordBean>>() {
                    override fun onApiNext(beans: List<GrowthRecordBean>) {
                        if (beans.isEmpty()) {
                            mView.displayGrowthRecord(listOf())
                        } else {
                            mView.displayGrowthRecord(beans)
                        }
                    }
                })
    }


    /**
     * 加载更多成长记录
     */
    fun loadMoreGrowth() {
        // No request is made once paging has ended (after an empty or short page) or while the
        // previous load-more request is still running.
        if (mHasMore && RxUtils.isDisposable(mLoadMoreDisposable)) {
            mGrowthApi.fetchGrowthRecordWithId(mStudentId ?: "", mGrowthLastId, mPageSize)
                    .map(ZflApiFunction())
                    .flatMap(object : Function<List<GrowthRecordResp>, ObservableSource<List<GrowthRecordBean>>> {
                        override fun apply(recordResp: List<GrowthRecordResp>): ObservableSource<List<GrowthRecordBean>> {
                            if (recordResp.isEmpty()) {
                                mHasMore = false
                            } else {
                                mGrowthLastId = recordResp.last().id.toLong()
                                // A short page, e.g. 12 of 20, ends paging. A full page of 20
                                // allows one more request, and if that one comes back empty it
                                // sets mHasMore to false.
                                mHasMore = recordResp.size == mPageSize
                            }

                            return Observable.fromIterable(recordResp)
                                    .map { resp -> GrowthRecordBean(resp) }
                                    .filter { bean ->
                                        bean.imageVideoBean?.medias != null && bean.imageVideoBean!!.medias!!.isNotEmpty()
                                    }
                                    .toList()
                                    .toObservable()
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mLifecycle.bindUntilEvent<List<GrowthRecordBean>>(ActivityEvent.DESTROY))
                    .subscribe(object : ZAApiSubscriber<List<GrowthRecordBean>>() {
                        override fun onStart() {
                            // Stores this subscriber so that the guard in loadMoreGrowth can see
                            // the request in progress.
                            mLoadMoreDisposable = this
                        }

                        override fun onApiNext(beans: List<GrowthRecordBean>) {
                            // Appended even when filtering left an empty list.
                            mView.appendGrowthRecord(beans)
                        }
                    })
        }
    }

    fun toAddClue(context: Context) {
        mLeanerDetailResp?.let {
            // Opens the add-follow screen with the cached clue's id converted to Long.
            Floo.toAddFollow(context, it.clue!!.id.toLong())
        }
    }

    fun getClueBean(): LeanerDetailResp.ClueBean? {
        return mLeanerDetailResp?.clue
    }

    /**
     * 编辑学生资料
     */
    fun updateLeanerInfo() {
        mLeanerDetailResp?.let {
            // Opens the edit route with the info object from fetchDetail and the student id.
            ARouter.getInstance().build("/leaner/edit")
                    .withObject("leanerInfo", it.leanerInfo)
                    .withString("studentId", it.studentId)
                    .navigation()
        }
    }

    /**
     * 打开学习资料
     */
    override fun openMaterial(activity: Activity) {
    }

    /**
     * 去安排上课
     */
    fun check2ArrangeLesson(context: Context) {
        mLeanerDetailResp?.let {
            // The current time in milliseconds serves as a key. The whole detail object is stored
            // in TransitionRepository under it, and only the key is passed to the arrange-lesson
            // screen.
            val key = System.currentTimeMillis().toString()
            TransitionRepository.add(key, it)
            Floo.toArrangeLesson(context, key)
        }
    }

    /**
     * 获取已填写的问卷
     */
    fun fetchAnsweredSurvey() {
        mSurveyApi.fetchStudentAnsweredSurvey(mStudentId ?: "")
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent<List<SurveyListItem>>(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<SurveyListItem>>() {
                    override fun onApiNext(surveys: List<SurveyListItem>) {
                        // Unlike the class and follow lists, this list is displayed even when
                        // empty.
                        mView.displaySurvey(surveys)
                    }
                })
    }

    /**
     * 获取所有问卷用于编辑
     */
    fun fetchSurveyList() {
        // Loads every survey for editing, separately from the student's answered ones.
        mSurveyApi.fetchSurveyList()
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent<List<Survey>>(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<List<Survey>>() {
                    override fun onApiNext(surveys: List<Survey>) {
                        mView.displayAllSurveys(surveys)
                    }
                })
    }

    /**
     * 删除学员问卷
     */
    fun deleteSurvey(surveyId: String) {
        mSurveyApi.deleteSurvey(surveyId)
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent<Int>(ActivityEvent.DESTROY))
                .subscribe(object : ZAApiSubscriber<Int>() {
                    // The returned value is ignored; after a successful delete the answered list
                    // is reloaded so the view reflects the removal.
                    override fun onApiNext(result: Int) {
                        //重新获取已填写的问卷
                        fetchAnsweredSurvey()
                    }
                })
    }

    /**
     * Nothing is disposed here; every subscription ends through its bindUntilEvent(DESTROY)
     * binding.
     */
    override fun detach() {
    }
}
