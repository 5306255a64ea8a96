/*
 * Drives a screen that shows one student's homework for a lesson, the homework's paged comments,
 * and homework submission. refreshData loads the lesson's homework and picks the entry whose
 * student id matches mStuId. It stores that entry in mStuWorkScoreBean, then fetches the first
 * comment page. Replying and loading more comments both read that stored entry, so they do nothing
 * until a refresh has found one. The paging cursor mLastId and the flag mHasMore are rewritten by
 * parseComments after each fetch. submitHomework uploads pending local files in order, then
 * appends or submits the homework and broadcasts a change event.
 */
package com.qualaren.ycl.moment

import com.teltalor.base.http.ZALoadingApiSubscriber
import com.teltalor.base.http.ZflApiFunction
import com.teltalor.base.http.api.CommonApi
import com.teltalor.base.qualify.LessonIdQualify
import com.teltalor.base.qualify.StudentIdQualify
import com.teltalor.reventon.util.RxUtils
import com.teltalor.reventon.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.qualaren.ycl.clazz_api.bean.CommentBean
import com.qualaren.ycl.clazz_api.bean.ElementBean
import com.qualaren.ycl.clazz_api.bean.LessonHomeworkBean
import com.qualaren.ycl.clazz_api.bean.StuWorkScoreBean
import com.qualaren.ycl.clazz_api.http.resp.CommentResp
import com.qualaren.ycl.moment.api.ClazzExExApi
import com.qualaren.ycl.moment.event.OnNotifyworkChangeEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class StuHomeworkPresenter @Inject
constructor(private val mView: StuHomeworkContract.View,
            private val mLifecycle: LifecycleProvider<ActivityEvent>,
            @LessonIdQualify val mLessonId: String,
            @StudentIdQualify val mStuId: String,
            private val mClazzExExApi: ClazzExExApi,
            private val mCommonApi: CommonApi) : StuHomeworkContract.Presenter {

    // Holds the subscriber of the running load-more request. loadMoreComments starts no new
    // request while this is not yet disposed, and reset and detach dispose it.
    var mLoadMoreDisposable: Disposable? = null

    private var mStuWorkScoreBean: StuWorkScoreBean? = null

    // Cursor passed to fetchHomeworkComments. Long.MAX_VALUE requests the first page; after each
    // fetch parseComments replaces it with the id of the last comment received.
    var mLastId: Long = Long.MAX_VALUE
    private val mPageSize = 20
    // A page of exactly mPageSize (20) items sets this true, so another page is tried; 19 or fewer
    // sets it false.
    var mHasMore = true

    override fun attach() {
        refreshData()
    }

    // Disposing the load-more request stops a stale page from being appended after the list is
    // reloaded from the first page.
    private fun reset() {
        mLastId = Long.MAX_VALUE
        mHasMore = true
        RxUtils.disposable(mLoadMoreDisposable)
    }

    override fun refreshData() {
        reset()
        mClazzExExApi
                .fetchHomework(mLessonId)
                .map(ZflApiFunction())
                .map { LessonHomeworkBean(it) }
                .flatMap { lessonBean ->
                    lessonBean.stuWorkList.forEach {
                        // The first entry whose student id equals mStuId wins, because
                        // return@flatMap leaves the loop at once.
                        if (mStuId == it.stuHomework?.metaData?.studentId ?: "") {
                            mStuWorkScoreBean = it
                            return@flatMap Observable.just(it)
                        }
                    }
                    // With no match the stored entry is cleared and nothing is emitted, so no
                    // comments are fetched and onApiNext is not called.
                    mStuWorkScoreBean = null
                    return@flatMap Observable.empty<StuWorkScoreBean>()
                }
                .flatMap {
                    // Uses the matched homework's id with the cursor just reset by reset(), so
                    // this fetches the first comment page.
                    mClazzExExApi
                            .fetchHomeworkComments(it.stuHomework?.metaData?.id ?: "", mLastId, mPageSize)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<List<CommentResp>>(mView) {
                    override fun onApiNext(t: List<CommentResp>) {
                        mView.showTitle(mStuWorkScoreBean?.stuHomework?.metaData?.studentName ?: "")
                        // onApiNext is reached only after the flatMap above stored a matched
                        // entry. parseComments also updates mLastId and mHasMore here.
                        mView.showDetail(mStuWorkScoreBean!!, parseComments(t))
                    }
                })
    }

    override fun sendHomeworkComment(content: String) {
        // Passes an empty recipient id and name to replyHomeworkComment.
        replyHomeworkComment(content, "", "")
    }

    override fun replyHomeworkComment(content: String, toUserId: String, toUserName: String) {
        // Without a loaded entry there is no homework id, so the comment is dropped without any
        // message.
        if (mStuWorkScoreBean != null) {
            val homeworkId = mStuWorkScoreBean!!.stuHomework?.metaData?.id ?: ""

            mClazzExExApi
                    .sendHomeworkComment(homeworkId, content, toUserId, toUserName)
                    .flatMap {
                        // After sending, the cursor goes back to the first page, and
                        // updateComments receives that page in place of the old list.
                        mLastId = Long.MAX_VALUE
                        mClazzExExApi
                                .fetchHomeworkComments(homeworkId, mLastId, mPageSize)
                    }
                    .map { parseComments(it) }
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ZALoadingApiSubscriber<List<CommentBean>>(mView) {
                        override fun onApiNext(t: List<CommentBean>) {
                            mView.updateComments(mStuWorkScoreBean!!, t)
                        }
                    })
        }
    }

    override fun loadMoreComments() {
        // Returns while a load-more request is still running or when the last page came back
        // shorter than mPageSize.
        if (RxUtils.isDisposable(mLoadMoreDisposable).not() || mHasMore.not()) {
            return
        }

        if (mStuWorkScoreBean != null) {
            var fetchCommentObservable =
                    mClazzExExApi.fetchHomeworkComments(mStuWorkScoreBean?.stuHomework?.metaData?.id ?: "", mLastId, mPageSize)

            fetchCommentObservable
                    .map { parseComments(it) }
                    .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ZALoadingApiSubscriber<List<CommentBean>>(mView) {
                        override fun onApiNext(t: List<CommentBean>) {
                            mView.appendComments(t)
                        }

                        override fun onStart() {
                            // Storing the subscriber in onStart, before any item arrives, lets the
                            // guard at the top of loadMoreComments see the request as running from
                            // the moment it subscribes.
                            mLoadMoreDisposable = this
                            super.onStart()
                        }
                    })
        }
    }

    // Converts responses to CommentBean and advances paging. For example, 20 comments whose last
    // id is 4521 set mHasMore to true and mLastId to 4521. Seven comments set mHasMore to false.
    // An empty list sets mHasMore to false and leaves mLastId unchanged.
    private fun parseComments(commentResps: List<CommentResp>): List<CommentBean> {
        val beanList = arrayListOf<CommentBean>()
        if (commentResps.isNotEmpty()) {
            commentResps.forEach {
                beanList.add(CommentBean(it))
            }
        }
        mHasMore = beanList.size == mPageSize
        if (beanList.isNotEmpty()) {
            mLastId = beanList.last().id.toLong()
        }
        return beanList
    }

    override fun submitHomework(isInitSubmit: Boolean, submitId: String, defCircleId: String, elementBeen: List<ElementBean>) {
        Observable.fromIterable(elementBeen)
                .concatMap { element ->
                    if (element.url.isNotBlank() || element.path.isBlank()) {
                        Observable.just(element)
                    } else
                        Observable.just(element)
                                .flatMap { elementBean ->
                                    elementBean.uploadBy(mCommonApi, false)
                                            .map {
                                                elementBean.updateBy(it)
                                                elementBean
                                            }
                                }
                }
                .filter {
                    // Keeps elements that have a url after uploading, plus elements of type 0 or 1
                    // even without one.
                    it.url.isNotBlank() || it.type == 0 || it.type == 1
                }
                .toList()
                .toObservable()
                .flatMap {
                    // A blank submitId calls appendHomework with only the circle id; otherwise
                    // submitHomework is called for the given submission.
                    if (submitId.isNullOrBlank()) {
                        mClazzExExApi
                                .appendHomework(defCircleId, it)
                    } else
                        mClazzExExApi
                                .submitHomework(submitId, defCircleId, it)
                }
                .map(ZflApiFunction<Long>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ZALoadingApiSubscriber<Number>(mView) {

                    override fun onApiNext(t: Number) {
                        // Shows the update message only when this is not the initial submit and
                        // submitId is not blank; every other case shows the submit message.
                        ToastUtils.shortToast(if (!isInitSubmit)
                            if (!submitId.isNullOrBlank())
                                R.string.moment_update_success
                            else
                                R.string.moment_submit_success
                        else R.string.moment_submit_success)
                        // Posts OnNotifyworkChangeEvent for other EventBus subscribers before
                        // closing the screen.
                        EventBus.getDefault().post(OnNotifyworkChangeEvent())
                        mView.goBack()
                    }
                })
    }

    override fun detach() {
        // Only the load-more request is disposed here; the other requests end through
        // bindUntilEvent on DESTROY.
        RxUtils.disposable(mLoadMoreDisposable)
    }
}
