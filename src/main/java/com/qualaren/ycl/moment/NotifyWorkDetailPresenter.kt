/*
 * Drives a detail screen that shows either a homework or a notification, chosen once by mType,
 * together with its comments. Comments are fetched in pages of 20 using a "last id" cursor that
 * parseComments advances and that reset(), reply and refresh set back to Long.MAX_VALUE. Sending
 * or replying reloads the first page and replaces the view's comments, while loadMoreComments
 * appends later pages one request at a time. Delete and update act on contentId, and update
 * uploads pending media before sending the edited content.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.GsonUtil
import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.qualify.ClzzIdQualify
import com.teltalor.base.qualify.LessonIdQualify
import com.teltalor.base.qualify.NotifyIdQualify
import com.teltalor.reventon.util.ResUtils
import com.teltalor.reventon.util.RxUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.HomeworkBean
import com.qualaren.ycl.clazz_api.bean.HomeworkDetailBean
import com.qualaren.ycl.clazz_api.bean.MomentBean
import com.qualaren.ycl.clazz_api.bean.MomentDetailBean
import com.qualaren.ycl.clazz_api.bean.VideoElementBean
import com.qualaren.ycl.clazz_api.bean.toTitleMultipleData
import com.qualaren.ycl.clazz_api.http.resp.CommentResp
import com.qualaren.ycl.clazz_api.http.resp.MomentResp
import com.qualaren.ycl.moment.api.ClazzExExApi
import com.qualaren.ycl.moment.bean.CommentMixedBean
import com.qualaren.ycl.moment.bean.toMixedBeans
import com.qualaren.ycl.moment.event.OnNotifyworkChangeEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * mType equal to 1 selects homework mode (see isHomework). Otherwise mNotifyId and mClzId identify
 * the notification.
 */
class NotifyWorkDetailPresenter @Inject constructor(
    internal val mView: NotifyWorkDetailContract.View,
    private val mLifecycle: LifecycleProvider<ActivityEvent>,
    private val mType: Int,
    @param:ClzzIdQualify private val mClzId: String,
    @param:LessonIdQualify private val mLessonId: String,
    @param:NotifyIdQualify private val mNotifyId: String,
    private val mClazzExExApi: ClazzExExApi,
    internal val mCommonApi: CommonApi
) : NotifyWorkDetailContract.Presenter {

    /**
     * Holds the running load-more subscriber so a second page request is not started while one is
     * active, and so reset() and detach() can dispose it.
     */
    private var mLoadMoreDisposable: Disposable? = null
    /**
     * Only known after loadHomework's result arrives, because the homework is looked up by lesson
     * id. reset() clears it, so homework comment, delete and update calls rely on a completed
     * load.
     */
    var mHomeworkId: String = ""
    /**
     * Paging cursor passed as the last-id argument. Long.MAX_VALUE requests the first page.
     */
    private var mLastId = Long.MAX_VALUE
    private val mPageSize = 20
    /**
     * False once a page comes back shorter than mPageSize, which stops loadMoreComments.
     */
    private var mHasMore = true


    /**
     * Sets the homework or notification title, then performs the first load.
     */
    override fun attach() {

        val title: String
        if (isHomework) {
            title = ResUtils.getString(R.string.moment_work_detail)
        } else {
            title = ResUtils.getString(R.string.moment_notify_detail)
        }

        mView.showContentTitle(title)

        refreshData()
    }

    /**
     * Disposing the load-more subscriber keeps a stale page from being appended after the cursor
     * has gone back to the first page.
     */
    private fun reset() {

        mHomeworkId = ""
        mLastId = Long.MAX_VALUE
        mHasMore = true
        RxUtils.disposable(mLoadMoreDisposable)
    }

    override fun refreshData() {

        reset()

        if (isHomework) {

            loadHomework()

        } else {

            loadNotify()
        }
    }

    private fun loadHomework() {

        // Captured inside flatMap so that onApiNext, which only receives the comment list, can
        // still read the homework fields.
        var homeworkBean: HomeworkBean? = null

        mClazzExExApi.fetchHomework(mLessonId)
                .map(ZflApiFunction())
                .flatMap {
                    homeworkBean = HomeworkBean(it)

                    // The comments request needs the homework id, so it runs only after the
                    // homework fetch succeeds.
                    mClazzExExApi.fetchHomeworkComments(homeworkBean?.id ?: "", mLastId, mPageSize)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<CommentResp>>(mView) {
                    override fun onApiNext(t: List<CommentResp>) {
                        val bean = HomeworkDetailBean(homeworkBean, parseComments(t))
                        // parseComments has already run by this point, so the cursor and mHasMore
                        // reflect this first page.
                        mHomeworkId = homeworkBean?.id ?: ""
                        val title = homeworkBean?.title ?: ""
                        // For example, creator "Ann" and time "10:00" give "Ann 10:00". Null
                        // fields become empty strings.
                        val time = "${(homeworkBean?.creator ?: "") + " " + (homeworkBean?.time ?: "")}"
                        mView.showDetail(title, time, bean.toMixedBeans(false))
                    }
                })
    }

    private fun loadNotify() {

        // Both requests are subscribed together, and the detail is built only when each has
        // emitted. The notification view receives empty title and time strings.
        Observable.zip(
                mClazzExExApi.fetchMoment(mClzId, mNotifyId),
                mClazzExExApi.fetchNotifyComments(mNotifyId, mLastId, mPageSize),
                BiFunction { momentResp: MomentResp, commentResps: List<CommentResp> ->
                    MomentDetailBean(MomentBean(momentResp), parseComments(commentResps))
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<MomentDetailBean>(mView) {
                    override fun onApiNext(t: MomentDetailBean) {
                        mView.showDetail("", "", t.toMixedBeans())
                    }
                })

    }

    override fun sendComment(content: String) {

        replyComment(content, "", "")
    }

    /**
     * The send and the fetch stay in one chain, so the view only updates after the server accepts
     * the comment. The first page then replaces the shown list.
     */
    override fun replyComment(content: String, toUserId: String, toUserName: String) {

        if (isHomework) {

            mClazzExExApi.sendHomeworkComment(mHomeworkId, content, toUserId, toUserName)
                    .flatMap {
                        // The cursor is reset before the fetch, so the refreshed list starts from
                        // the newest comments.
                        mLastId = Long.MAX_VALUE
                        mClazzExExApi.fetchHomeworkComments(mHomeworkId, mLastId, mPageSize)
                    }

        } else {

            mClazzExExApi.sendNotifyComment(mNotifyId, content, toUserId, toUserName)
                    .flatMap {
                        mLastId = Long.MAX_VALUE
                        mClazzExExApi.fetchNotifyComments(mNotifyId, mLastId, mPageSize)
                    }
        }
                .map { parseComments(it) }
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<List<CommentBean>>(mView) {
                    override fun onApiNext(t: List<CommentBean>) {
                        val list = mutableListOf<CommentMixedBean>()
                        for (bean in t) {
                            list.add(CommentMixedBean(bean))
                        }
                        mView.updateComments(list)
                    }
                })

    }

    override fun loadMoreComments() {

        // Skips the request while the stored subscriber is still active, or when the last page was
        // short.
        if (RxUtils.isDisposable(mLoadMoreDisposable) && mHasMore) {

            if (isHomework) {

                mClazzExExApi.fetchHomeworkComments(mHomeworkId, mLastId, mPageSize)

            } else {

                mClazzExExApi.fetchNotifyComments(mNotifyId, mLastId, mPageSize)
            }
                    .map { parseComments(it) }
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ZALoadingApiSubscriber<List<CommentBean>>(mView) {
                        override fun onApiNext(t: List<CommentBean>) {
                            val list = mutableListOf<CommentMixedBean>()
                            for (bean in t) {
                                list.add(CommentMixedBean(bean))
                            }
                            mView.appendComments(list)
                        }

                        override fun onStart() {
                            // The subscriber is stored as it subscribes, so the guard above sees
                            // this request as in flight.
                            mLoadMoreDisposable = this
                            super.onStart()
                        }
                    })
        }
    }

    /**
     * Side effects: updates mHasMore and mLastId, and every comment request passes through here.
     */
    internal fun parseComments(commentResps: List<CommentResp>): List<CommentBean> {

        val list = mutableListOf<CommentBean>()
        if (commentResps.isNotEmpty()) {

            for (resp in commentResps) {
                list.add(CommentBean(resp))
            }
        }

        // With a page size of 20, a 20-item page keeps paging on. A 7-item page or an empty page
        // stops it.
        mHasMore = list.size == mPageSize

        if (list.isNotEmpty()) {
            // Assumes ids are numeric strings. The next page starts after the last comment shown.
            // An empty page leaves the cursor unchanged.
            mLastId = list.last().id.toLong()
        }

        return list
    }

    override fun delete() {

        // Posts OnNotifyworkChangeEvent, then leaves the screen only after the server confirms the
        // deletion.
        mClazzExExApi.deleteNotifyHomework(contentId)
                .map(ZflApiFunction())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        EventBus.getDefault().post(OnNotifyworkChangeEvent())
                        mView.goBack()
                    }
                })
    }

    override fun update(elements: List<ElementBean>) {

        // concatMap keeps the elements in their original order and runs at most one upload at a
        // time.
        Observable.fromIterable(elements)
                .concatMap { element ->
                    if (element is VideoElementBean && (!element.mediaId.isBlank() || !element.url.isBlank())) {
                        Observable.just(element)
                    } else if (element is VideoElementBean) {
                        Observable.just(element)
                                .flatMap { ele ->
                                    ele.uploadBy(mCommonApi, true)
                                            .map {
                                                ele.updateBy(it)
                                                ele
                                            }
                                }
                    } else if (element.url.isBlank() && !element.path.isBlank()) {
                        Observable.just(element)
                                .flatMap { ele ->
                                    ele.uploadBy(mCommonApi, false)
                                            .map {
                                                ele.updateBy(it)
                                                ele
                                            }
                                }
                    } else {
                        Observable.just(element)
                    }
                }
                .filter { it.type == 0 || it.type == 1 || it.url.isNotBlank() || (it is VideoElementBean && (it.url.isNotBlank() || it.mediaId.isNotBlank())) }
                .toList()
                .toObservable()
                .flatMap {
                    // The first value of the pair is sent as the title. The second is serialized
                    // to JSON as the message body.
                    val pair = it.toTitleMultipleData()
                    val msgString = GsonUtil.object2Json(pair.second)
                    mClazzExExApi.updateNotifyHomework(contentId, (pair.first as String), msgString)
                }
                .map(ZflApiFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Long>(mView) {
                    override fun onApiNext(t: Long) {
                        onUpdateSuccess()
                    }
                })
    }

    /**
     * Homework edits close the screen. Notification edits reload the detail in place.
     */
    private fun onUpdateSuccess() {

        EventBus.getDefault().post(OnNotifyworkChangeEvent())

        if (isHomework) {

            mView.goBack()

        } else {

            refreshData()
        }
    }

    /**
     * Picks the id used by delete and update, based on the current mode.
     */
    private val contentId: String
        get() = if (isHomework) mHomeworkId else mNotifyId

    private val isHomework: Boolean
        get() = mType == 1

    /**
     * Only the load-more request is disposed here. The other requests end through the DESTROY
     * lifecycle binding.
     */
    override fun detach() {
        RxUtils.disposable(mLoadMoreDisposable)
    }
}
